// Stand-in for the ad SDK's internal DynamicMutedView (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;
import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicNode;

public class DynamicMutedView extends DynamicBaseWidget {
    public DynamicMutedView() { super((android.content.Context) null);}
    public DynamicMutedView(Context context, DynamicRootView dynamicRootView, DynamicNode dynamicNode) { super((android.content.Context) null);}
}
