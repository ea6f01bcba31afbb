// Stand-in for an ad SDK internal not in the sources: a download guard strategy (uses the preloaded page); it performs nothing here.
package com.bytedance.sdk.openadsdk.core.fc.dialog;

public class PreloadStrategy extends AbstractDownloadGuard {
    @Override
    public boolean performAction() { return false; }
}
