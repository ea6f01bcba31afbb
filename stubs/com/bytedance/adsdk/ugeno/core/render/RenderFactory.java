// Stand-in for the ad SDK's internal RenderFactory (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno.core.render;

import com.bytedance.adsdk.ugeno.model.ActionHandler;
import com.bytedance.adsdk.ugeno.render.AbstractRenderTask;

public class RenderFactory {
    public AbstractRenderTask createRenderTask(ActionHandler actionHandler) { return null; }
}
