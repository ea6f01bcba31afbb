// Stand-in for the ad SDK's internal DynamicSplitLineView (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;
import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicNode;

public class DynamicSplitLineView extends DynamicBaseWidget {
    public DynamicSplitLineView() { super((android.content.Context) null);}
    public DynamicSplitLineView(Context context, DynamicRootView dynamicRootView, DynamicNode dynamicNode) { super((android.content.Context) null);}
}
