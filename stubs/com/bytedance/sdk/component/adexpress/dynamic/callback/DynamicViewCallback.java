// Stand-in for the ad SDK's internal DynamicViewCallback (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.dynamic.callback;

import com.bytedance.sdk.component.adexpress.dynamic.interact.InteractionListener;
import com.bytedance.sdk.component.adexpress.timeout.RenderCallback;

public interface DynamicViewCallback {
    void setDynamicState(boolean isDynamic, InteractionListener listener);
    void setRenderCallback(RenderCallback renderCallback);
}
