// Stand-in for the ad SDK's internal RenderCallback (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.timeout;

import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicRootView;

public class RenderCallback {
    public void onError(int i, String string) {}
    public void onSuccess(android.view.View view, RenderResult renderResult) {}
    public void onRenderSuccess(DynamicRootView dynamicRootView, RenderResult renderResult) {}
    public void onRenderFail(int errorCode, String errorMsg) {}
    public void onReport(android.view.View view, int position, com.bytedance.sdk.openadsdk.core.config.AdRequest request) {}
}
