// Stand-in for an ad SDK internal not in the sources: only the members the built callers use.
package com.bytedance.sdk.openadsdk.core.ugeno.widget;

public class RenderListener {
    public void onRenderFailed(int errorCode, String message) { }
    public void onRenderSuccess(com.bytedance.adsdk.ugeno.view.BaseView<android.view.View> view) { }
}
