// Stand-in for the ad SDK's internal ParseCallback (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.dynamic.base;

import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicNode;

public class ParseCallback {
    public void onParsed(DynamicNode dynamicNode) {}
}
