// Stand-in for an ad SDK internal not in the sources: the installed-package probe; it has probed nothing (status 0).
package com.bytedance.sdk.openadsdk.core.deeplink;

public class PackageProbe {
    private static final PackageProbe INSTANCE = new PackageProbe();
    private volatile int status;

    public static PackageProbe getInstance() { return INSTANCE; }
    public int getStatus() { return status; }
    private boolean available;
    public boolean isAvailable() { return available; }
    public void dispatchRequest(com.bytedance.sdk.openadsdk.core.config.AdInfo3 a0, java.lang.String a1, java.lang.String a2, com.bytedance.sdk.openadsdk.core.deeplink.DeepLinkOpener.DeepLinkListener a3, java.lang.String a4, boolean a5) {}
}
