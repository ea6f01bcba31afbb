// Stand-in for the ad SDK's internal ContentSpec (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno.model;

import com.bytedance.adsdk.ugeno.spec.ViewProps;
import org.json.JSONObject;

public class ContentSpec {
    public void reset() {}
    public void onBuilt() {}
    public void onBind() {}
    public void setEvent(RenderEvent renderEvent) {}
    public void onAttach() {}
    public void onDetach() {}
    public void setPressed(boolean b) {}
    public void onPause() {}
    public void onResume() {}
    public void onVisibilityChanged(boolean b) {}
    public void onDestroy() {}
    public void onDataChanged(JSONObject jsonObject) {}
    public void onPropsChanged(ViewProps viewProps) {}
}
