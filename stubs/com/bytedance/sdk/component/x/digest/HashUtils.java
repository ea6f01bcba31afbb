// Stand-in for the ad SDK's internal HashUtils (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.x.digest;

public class HashUtils {
    public static String hash(String string) { return null; }
}
