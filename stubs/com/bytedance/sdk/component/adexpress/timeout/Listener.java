// Stand-in for the ad SDK's internal Listener (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.timeout;

public class Listener {
    public void onRenderSuccess(Renderer renderer, RenderResult result) {}
    public void onRenderFail(int i) {}
}
