// Stand-in for the ad SDK's internal DynamicLottie (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;
import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicNode;

public class DynamicLottie extends DynamicBaseWidget {
    public DynamicLottie() { super((android.content.Context) null);}
    public DynamicLottie(Context context, DynamicRootView dynamicRootView, DynamicNode dynamicNode, Object object) { super((android.content.Context) null);}
}
