// Stand-in for the ad SDK's easy-play interaction-area component (not in the sources): keeps the area the page
// reports and the area the ad takes touches in, and whether the page's web view shows.
package com.bytedance.sdk.openadsdk.core.ugeno.component.interact;

import com.bytedance.sdk.openadsdk.core.config.ScreenRect;

import org.json.JSONObject;

public class InteractComponent2 {
    private ScreenRect estimatedArea;
    private ScreenRect interactionArea;
    private double growth = -1.0d;
    private boolean webViewShown;

    /** The area the page reports as its easy-play area. */
    public void setEasyPlayInteractionAreaInfo(ScreenRect area) { estimatedArea = area; }

    public JSONObject getEstimatedInteractionAreaInfo() {
        return estimatedArea == null ? null : ScreenRect.toJson(estimatedArea);
    }

    /** The area that takes touches now (null: none) and its growth factor (-1: none). */
    public void updateInteractionArea(ScreenRect area, double growth) {
        this.interactionArea = area;
        this.growth = growth;
    }

    public void resetInteraction() {
        interactionArea = null;
        growth = -1.0d;
    }

    public ScreenRect getInteractionArea() { return interactionArea; }
    public double getGrowth() { return growth; }
    public void onWebViewShown() { webViewShown = true; }
    public void onWebViewHidden() { webViewShown = false; }
    public boolean isWebViewShown() { return webViewShown; }
}
