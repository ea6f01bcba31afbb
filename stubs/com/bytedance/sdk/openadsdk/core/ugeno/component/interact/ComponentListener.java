// Stand-in for an ad SDK internal not in the sources: hears an interaction component's material and visibility.
package com.bytedance.sdk.openadsdk.core.ugeno.component.interact;

public interface ComponentListener {
    void onMaterialReady();

    void onReset();

    void onHide();

    void onVisibilityChanged(boolean visible);

    void onShow();
}
