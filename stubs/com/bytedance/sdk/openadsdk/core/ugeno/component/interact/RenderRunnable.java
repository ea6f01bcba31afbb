// Stand-in for an ad SDK internal not in the sources: the posted step that renders an interaction component's
// template into its group (it renders nothing here: the express render engine is not in the sources).
package com.bytedance.sdk.openadsdk.core.ugeno.component.interact;

import android.view.View;
import android.view.ViewGroup;

import org.json.JSONObject;

public class RenderRunnable implements Runnable {
    public final InteractComponent component;
    public final View view;
    public final JSONObject json;
    public final ViewGroup group;
    public final boolean clipped;

    public RenderRunnable(InteractComponent component, View view, JSONObject json, ViewGroup group, boolean clipped) {
        this.component = component;
        this.view = view;
        this.json = json;
        this.group = group;
        this.clipped = clipped;
    }

    @Override
    public void run() {}
}
