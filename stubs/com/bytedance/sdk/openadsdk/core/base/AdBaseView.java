// Stand-in for the ad SDK's dynamic-view click base (not in the sources): the hooks its subclasses answer.
package com.bytedance.sdk.openadsdk.core.base;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.core.config.ClickEventInfo;

import org.json.JSONObject;

public abstract class AdBaseView {
    protected final Context context;

    public AdBaseView(Context context) { this.context = context; }

    public abstract void applyJson(JSONObject json);
    public abstract void onViewAttached(View view);
    public abstract void onViewClick(View view, ClickEventInfo clickInfo);
    public abstract void onViewDetached(View view);
}
