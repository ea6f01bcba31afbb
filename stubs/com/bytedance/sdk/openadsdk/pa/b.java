// Stand-in for an obfuscated ad SDK internal (not in the sources): the check whether an ad plays by the player
// settings; no such ads here.
package com.bytedance.sdk.openadsdk.pa;

public class b {
    public static boolean vf(com.bytedance.sdk.openadsdk.core.bz.yr ad) { return false; }
}
