// Stand-in for an ad SDK internal not in the sources: a download guard strategy (reuses the page already open); it performs nothing here.
package com.bytedance.sdk.openadsdk.core.fc.dialog;

public class ReuseStrategy extends AbstractDownloadGuard {
    @Override
    public boolean performAction() { return false; }
}
