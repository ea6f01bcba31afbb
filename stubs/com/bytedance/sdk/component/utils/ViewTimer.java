// Stand-in for the ad SDK's internal ViewTimer (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.utils;

import org.json.JSONObject;

public class ViewTimer {
    public ViewTimer() {}

    public ViewTimer(android.content.Context context, int type, Object config) {}

    public void stop(int i) {}
    public void setListener(com.bytedance.sdk.component.utils.ViewTimer.Listener listener) {}
    public void start(int i) {}
    public void setInterval(float f) {}
    public void setRepeatCount(int i) {}
    public void setExtraConfig(JSONObject jsonObject) {}
    public void setDelay(float f) {}
    public void setTrackConfig(JSONObject jsonObject) {}
    public void setReportConfig(JSONObject jsonObject) {}
    public void setLimit(int i) {}
    public void setLimit(Integer integer) {}

    public static class Listener {
        public void onTrigger(int i) {}
    }
}
