// Stand-in for the ad SDK's internal DynamicDislike (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;
import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicNode;

public class DynamicDislike extends DynamicBaseWidget {
    public DynamicDislike() { super((android.content.Context) null);}
    public DynamicDislike(Context context, DynamicRootView dynamicRootView, DynamicNode dynamicNode) { super((android.content.Context) null);}
}
