// Stand-in for the ad SDK's click-filter base (not in the sources): the ad, context and clicked view a filter
// checks, the click config (whether the strict mode is on, the whitelisted view ids), and the filter step:
// handle answers 0 to stop the click, 1 to let it through.
package com.bytedance.sdk.openadsdk.core.clickfilter;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.core.config.AdInfo3;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BaseClickFilter {
    public AdInfo3 adInfo;
    public Context context;
    public View targetView;
    public ClickConfig clickInfo = new ClickConfig();

    public abstract int handle(Map<String, Object> params, AdCallback callback);

    public void setTargetView(View view) { targetView = view; }

    public static class ClickConfig {
        private volatile boolean active;
        private final List<Integer> whitelist = new ArrayList<>();

        public boolean isActive() { return active; }
        public void setActive(boolean v) { active = v; }
        /** The view ids that take clicks; callers may fill it. */
        public List<Integer> getWhitelist() { return whitelist; }
    }
}
