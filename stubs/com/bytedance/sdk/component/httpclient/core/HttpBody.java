// Stand-in for the ad SDK's internal HttpBody (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.httpclient.core;

public class HttpBody {
    public static HttpBody fromBytes(Object object, Object object2) { return null; }
    public static Object fromString(Object object, Object object2) { return null; }
}
