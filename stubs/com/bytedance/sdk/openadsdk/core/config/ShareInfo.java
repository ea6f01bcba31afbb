// Stand-in for an ad SDK internal not in the sources: the server's answer to a reward check.
package com.bytedance.sdk.openadsdk.core.config;

public class ShareInfo {
    private boolean verified;
    public boolean isVerified() { return verified; }
}
