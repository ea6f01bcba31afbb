// Stand-in for the ad SDK's internal DynamicImageFlipSlide (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;
import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicNode;

public class DynamicImageFlipSlide extends DynamicBaseWidget {
    public DynamicImageFlipSlide() { super((android.content.Context) null);}
    public DynamicImageFlipSlide(Context context, DynamicRootView dynamicRootView, DynamicNode dynamicNode) { super((android.content.Context) null);}
}
