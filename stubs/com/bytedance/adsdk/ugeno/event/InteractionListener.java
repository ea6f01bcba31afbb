// Stand-in for the ad SDK's internal InteractionListener (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno.event;

import com.bytedance.adsdk.ugeno.view.BaseView;

public class InteractionListener {
    public void onInteraction(BaseView baseView, String string, Object object) {}
    public void onEvent(BaseView baseView, String string, Object object) {}
}
