// Stand-in for an ad SDK internal not in the sources: the click config of an ad, holding its click handlers by type.
package com.bytedance.sdk.openadsdk.core.click;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.config.AdInfo3;

import java.util.HashMap;
import java.util.Map;

public class AdConfig {
    private final Map<Class<?>, Object> handlers = new HashMap<>();

    public AdConfig(Context context, AdInfo3 adInfo, String adTypeName, int adType) {}

    public <T> T getHandler(Class<T> type) { return type.cast(handlers.get(type)); }

    public void addHandler(Class<?> type, Object handler) { handlers.put(type, handler); }
    public void onClick(android.view.View view, com.bytedance.sdk.openadsdk.core.config.ClickEventInfo eventInfo) {}
    public void onClick(android.view.View view) {}
    private android.view.View dislikeView;
    public void setDislikeView(android.view.View v) { dislikeView = v; }
}
