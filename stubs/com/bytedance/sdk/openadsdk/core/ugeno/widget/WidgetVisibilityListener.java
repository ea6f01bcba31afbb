// Stand-in for an ad SDK internal not in the sources: told when a template widget is to be made visible.
package com.bytedance.sdk.openadsdk.core.ugeno.widget;

import com.bytedance.adsdk.ugeno.view.BaseView;

public interface WidgetVisibilityListener {
    void onSetVisible(BaseView view);
}
