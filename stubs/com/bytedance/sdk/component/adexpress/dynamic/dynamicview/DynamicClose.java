// Stand-in for the ad SDK's internal DynamicClose (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;
import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicNode;

public class DynamicClose extends DynamicBaseWidget {
    public DynamicClose() { super((android.content.Context) null);}
    public DynamicClose(Context context, DynamicRootView dynamicRootView, DynamicNode dynamicNode) { super((android.content.Context) null);}
}
