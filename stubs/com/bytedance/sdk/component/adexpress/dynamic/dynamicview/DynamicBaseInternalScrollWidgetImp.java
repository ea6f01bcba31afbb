// Stand-in for the ad SDK's internal DynamicBaseInternalScrollWidgetImp (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;
import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicNode;

public class DynamicBaseInternalScrollWidgetImp extends DynamicBaseWidget {
    public DynamicBaseInternalScrollWidgetImp() { super((android.content.Context) null);}
    public DynamicBaseInternalScrollWidgetImp(Context context, DynamicRootView dynamicRootView, DynamicNode dynamicNode) { super((android.content.Context) null);}
}
