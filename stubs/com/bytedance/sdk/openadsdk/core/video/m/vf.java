// Stand-in for an obfuscated ad SDK internal (not in the sources): the check whether an ad's video comes from
// its other material (sf); no such ads here.
package com.bytedance.sdk.openadsdk.core.video.m;

public class vf {
    public static boolean vf(com.bytedance.sdk.openadsdk.core.bz.yr ad) { return false; }
}
