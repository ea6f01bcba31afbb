// Stand-in for an ad SDK internal not in the sources: the express render of an interaction component.
package com.bytedance.sdk.openadsdk.core.ugeno.express;

public class ExpressRender {
    private int renderType;

    public int getRenderType() { return renderType; }

    public void destroy() {}
}
