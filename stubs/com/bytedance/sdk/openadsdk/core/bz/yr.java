// Stand-in for an obfuscated ad SDK internal (not in the sources): the ad meta whose op() answers its attached yn bundle.
package com.bytedance.sdk.openadsdk.core.bz;

public class yr {
    private yn op;

    public yn op() { return op; }
}
