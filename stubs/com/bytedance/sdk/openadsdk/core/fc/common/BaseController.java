// Stand-in for an ad SDK internal not in the sources: a click handler with a click dialog loader (none here); the
// landing controller's page-controller base (AdPageBase), with the few members of its own that the landing controller uses.
package com.bytedance.sdk.openadsdk.core.fc.common;

public class BaseController extends AdPageBase {
    public com.bytedance.sdk.openadsdk.core.fc.dialog.ClickDialogController getLoader() { return null; }
    public int getControllerId() { return hashCode(); }
    public boolean tryHandleDownload(android.content.Context context, com.bytedance.sdk.openadsdk.core.config.AdInfo3 ad, String tag) { return false; }
    public void onVisibilityChanged(boolean visible) { }
    public void setOverlayShown(boolean shown) { }
}
