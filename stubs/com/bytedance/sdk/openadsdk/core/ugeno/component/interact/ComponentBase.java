// Stand-in for an ad SDK internal not in the sources: the base of the ad's interaction components (ad, options,
// reporter, the renderer that attaches its view).
package com.bytedance.sdk.openadsdk.core.ugeno.component.interact;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.core.config.AdInfo3;

public abstract class ComponentBase {
    public final AdInfo3 adInfo;
    public final ComponentParams params;
    public final InteractReporter reporter;
    public final Renderer renderer = new Renderer();
    public boolean autoRender;

    public ComponentBase(AdInfo3 adInfo, ComponentParams params, InteractReporter reporter) {
        this.adInfo = adInfo;
        this.params = params;
        this.reporter = reporter;
    }

    public abstract int getViewType();

    public abstract boolean isSizeAllowed(int currentMode, int orientation);

    public abstract ComponentListener getListener();

    /** Puts the rendered view into the group. */
    public void renderWithState(ViewGroup group, View scaledView, View view, boolean clipped, boolean alreadyAdded, int renderType,
            com.bytedance.sdk.openadsdk.core.bridge.JsBridgeController clickHandler) {
        if (group != null && view != null && !alreadyAdded && view.getParent() == null) {
            group.addView(view);
        }
    }

    /** Attaches and detaches the component's view. */
    public static class Renderer {
        public void detachView(ViewGroup group) {}
    }
}
