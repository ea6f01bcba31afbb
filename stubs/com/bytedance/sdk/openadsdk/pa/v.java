// Stand-in for an obfuscated ad SDK internal (not in the sources): the video cache folders for an ad type,
// none known here (empty paths).
package com.bytedance.sdk.openadsdk.pa;

public class v {
    public static v vf(int adType) { return new v(); }
    public String vf() { return ""; }
    public String s() { return ""; }
    public String m() { return ""; }
    public String qv() { return ""; }
}
