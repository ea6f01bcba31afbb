// Stand-in for the ad SDK's internal DynamicBaseWidget (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;
import android.widget.FrameLayout;

public class DynamicBaseWidget extends FrameLayout {
    public DynamicBaseWidget(Context context) { super(context);}
    public void setCanUseSensor(Object object) {}
}
