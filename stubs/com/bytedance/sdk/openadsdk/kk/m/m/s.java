// Stand-in for an obfuscated ad SDK internal (not in the sources): an ad's material meta; only its type is read.
package com.bytedance.sdk.openadsdk.kk.m.m;

public class s {
    private int type;
    public int tt() { return type; }
}
