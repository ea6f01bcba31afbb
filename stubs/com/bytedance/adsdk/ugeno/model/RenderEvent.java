// Stand-in for the ad SDK's internal RenderEvent (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno.model;

import com.bytedance.adsdk.ugeno.view.BaseView;

public class RenderEvent {
    public void setType(int i) {}
    public void setMessage(String string) {}
    public void setNode(BaseView baseView) {}
}
