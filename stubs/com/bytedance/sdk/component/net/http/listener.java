// Stand-in for the ad SDK's internal listener (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.net.http;

public class listener extends Result {
    public static Object bytes;
    public static Object contentType;
    public static Object text;
    public Object getName() { return null; }
    public Object getFileName() { return null; }
}
