// Stand-in for the ad SDK's internal TemplateCallback (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.dynamic.render;

import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicNode;

public class TemplateCallback {
    public void onNodeReady(DynamicNode dynamicNode) {}
}
