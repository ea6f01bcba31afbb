// Stand-in for the ad SDK's internal UriCodec (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.ei.database;

public class UriCodec {
    public static String decode(String string) { return null; }
    public static String encode(String string) { return null; }
    public static String encode(Object object) { return null; }
}
