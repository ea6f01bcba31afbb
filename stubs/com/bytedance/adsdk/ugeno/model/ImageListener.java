// Stand-in for the ad SDK's internal ImageListener (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno.model;

import com.bytedance.adsdk.ugeno.view.BaseView;

public interface ImageListener {
    void onNodeRendered(BaseView baseView, String string);
    void onRenderStart();
    void onRenderEnd(BaseView baseView, String string);
    default void onLoading() {}
    default void onImageFailed(BaseView<?> baseView, String string) {}
    default void onImageLoaded(BaseView<?> baseView, String string) {}
}
