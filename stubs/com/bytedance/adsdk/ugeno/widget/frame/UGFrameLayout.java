// Stand-in for the ad SDK's internal UGFrameLayout (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno.widget.frame;

import android.content.Context;
import android.widget.FrameLayout;

public class UGFrameLayout extends FrameLayout {
    public UGFrameLayout() { super((android.content.Context) null);}
    public UGFrameLayout(Context context) { super(context);}
    public void bindComponent(Object frameComponent) {}
}
