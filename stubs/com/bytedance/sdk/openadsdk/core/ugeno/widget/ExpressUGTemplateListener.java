// Stand-in for the ad SDK's ugeno template load callback (not in the sources): only the calls its callers make.
package com.bytedance.sdk.openadsdk.core.ugeno.widget;

import android.view.View;

import com.bytedance.adsdk.ugeno.view.BaseView;

public interface ExpressUGTemplateListener {
    void onTemplateLoaded(BaseView<View> rootView);

    void onTemplateFailed(int code, String message);
}
