// Stand-in for an obfuscated ad SDK internal (not in the sources): only the member hp reads (0 here).
package com.bytedance.sdk.openadsdk.core.bz;

public class bk {
    public static int s(yr ad) { return 0; }
}
