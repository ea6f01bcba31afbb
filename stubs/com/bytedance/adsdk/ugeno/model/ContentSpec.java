// Stand-in for the ad SDK's internal ContentSpec (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno.model;

import com.bytedance.adsdk.ugeno.spec.ViewProps;
import org.json.JSONObject;

public interface ContentSpec {
    default void reset() {}
    default void onBuilt() {}
    default void onBind() {}
    default void setEvent(RenderEvent renderEvent) {}
    default void onAttach() {}
    default void onDetach() {}
    default void setPressed(boolean b) {}
    default void onPause() {}
    default void onResume() {}
    default void onVisibilityChanged(boolean b) {}
    default void onDestroy() {}
    default void onDataChanged(JSONObject jsonObject) {}
    default void onPropsChanged(ViewProps viewProps) {}
}
