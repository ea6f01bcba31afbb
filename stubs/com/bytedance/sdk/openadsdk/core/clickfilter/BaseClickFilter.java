// Stand-in for the ad SDK's click-filter base (not in the sources): the ad, context and clicked view a filter
// checks, the click info (whether the strict mode is on, the whitelisted view ids), and the filter step:
// handle answers 0 to stop the click, 1 to let it through.
package com.bytedance.sdk.openadsdk.core.clickfilter;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.core.config.AdInfo3;

import java.util.Map;

public abstract class BaseClickFilter {
    public AdInfo3 adInfo;
    public Context context;
    public View targetView;
    public com.bytedance.sdk.openadsdk.core.config.ClickEventInfo clickInfo = new com.bytedance.sdk.openadsdk.core.config.ClickEventInfo();

    public abstract int handle(Map<String, Object> params, AdCallback callback);

    public void setTargetView(View view) { targetView = view; }
}
