// Stand-in for the ad SDK's internal RenderCallback (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.timeout;

import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicRootView;
import com.bytedance.sdk.component.widget.SSWebView;

public class RenderCallback {
    public void onError(int i, String string) {}
    public void onSuccess(SSWebView ssWebView, RenderResult renderResult) {}
    public void onRenderSuccess(DynamicRootView dynamicRootView, RenderResult renderResult) {}
    public void onRenderFail(Object object, Object object2) {}
}
