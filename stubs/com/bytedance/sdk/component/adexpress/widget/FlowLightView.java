// Stand-in for the ad SDK's internal FlowLightView (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.widget;

import android.content.Context;
import android.view.View;

public class FlowLightView extends View {
    public FlowLightView() { super((android.content.Context) null);}
    public FlowLightView(Context context) { super(context);}
}
