// Stand-in for the ad SDK's internal BuiltInInteraction (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno.interaction;

import android.content.Context;

public class BuiltInInteraction extends BaseInteraction {
    public BuiltInInteraction() { super((android.content.Context) null);}
    public BuiltInInteraction(Context context) { super(context);}
    public boolean handleEvent(Object[] objects) { return false; }
}
