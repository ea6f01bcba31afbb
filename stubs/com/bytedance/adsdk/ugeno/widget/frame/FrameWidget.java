// Stand-in for the ad SDK's internal FrameWidget (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno.widget.frame;

import android.content.Context;

public class FrameWidget {
    public org.json.JSONObject bindingData;
    public FrameWidget() {}
    public FrameWidget(Context context) {}
    public void applyProperty(String string, String string2) {}
    public void render() {}
}
