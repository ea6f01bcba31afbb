// Stand-in for the ad SDK's internal ContentType (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.httpclient.core;

public class ContentType {
    public static Object parse(String string) { return null; }
}
