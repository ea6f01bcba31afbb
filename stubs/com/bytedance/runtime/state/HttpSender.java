// Stand-in for the ad SDK's internal HttpSender (not in the sources): only the members its callers use.
package com.bytedance.runtime.state;

public class HttpSender {
    public static boolean detected;
    public static HttpResult post(String string, String string2) { return null; }
    public static String getHost(Object object) { return null; }
    public static Object getSendOption() { return null; }
    public static Object getSaveOption() { return null; }
}
