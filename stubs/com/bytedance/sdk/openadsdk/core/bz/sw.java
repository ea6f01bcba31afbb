// Stand-in for an obfuscated ad SDK internal (not in the sources): a check on the ad meta whose rule is hidden; false here.
package com.bytedance.sdk.openadsdk.core.bz;

public class sw {
    public static boolean vf(yr adInfo) { return false; }
}
