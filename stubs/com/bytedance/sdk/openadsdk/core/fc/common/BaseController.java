// Stand-in for an ad SDK internal not in the sources: a click handler with a click dialog loader (none here).
package com.bytedance.sdk.openadsdk.core.fc.common;

public class BaseController extends com.bytedance.sdk.openadsdk.core.click.base.AdExtraData {
    public com.bytedance.sdk.openadsdk.core.fc.dialog.ClickDialogController getLoader() { return null; }
}
