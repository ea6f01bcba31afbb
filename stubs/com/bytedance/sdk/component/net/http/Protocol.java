// Stand-in for the ad SDK's internal Protocol (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.net.http;

public class Protocol {
    public static Object HTTP_1_0;
    public static Protocol HTTP_1_1;
    public static Protocol HTTP_2;
    public static Object SPDY_3;
}
