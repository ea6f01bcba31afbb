// Stand-in for the ad SDK's internal Hashing (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.net.http.util;

public class Hashing {
    public static Object of(String string) { return null; }
}
