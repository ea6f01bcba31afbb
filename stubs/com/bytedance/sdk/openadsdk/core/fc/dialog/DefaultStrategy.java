// Stand-in for an ad SDK internal not in the sources: a download guard strategy (the default download guard); it performs nothing here.
package com.bytedance.sdk.openadsdk.core.fc.dialog;

public class DefaultStrategy extends AbstractDownloadGuard {
    @Override
    public boolean performAction() { return false; }
    private boolean forceShow;
    public void setForceShow(boolean a0) { forceShow = a0; }
    private boolean directDownload;
    public void setDirectDownload(boolean a0) { directDownload = a0; }
    private int dialogType;
    public void setDialogType(int a0) { dialogType = a0; }
}
