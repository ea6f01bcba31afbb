// Stand-in for an ad SDK internal not in the sources: the installed-package probe; it has probed nothing (status 0).
package com.bytedance.sdk.openadsdk.core.deeplink;

public class PackageProbe {
    private static final PackageProbe INSTANCE = new PackageProbe();
    private volatile int status;

    public static PackageProbe getInstance() { return INSTANCE; }
    public int getStatus() { return status; }
    private boolean available;
    public boolean isAvailable() { return available; }
}
