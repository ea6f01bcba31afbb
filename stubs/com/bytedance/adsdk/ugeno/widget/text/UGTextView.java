// Stand-in for the ad SDK's internal UGTextView (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno.widget.text;

import android.graphics.drawable.Drawable;

public class UGTextView {
    public void setCompoundDrawables(Object object, Object object2, Object object3, Object object4) {}
    public void setGravity(int i) {}
    public void setTextColor(int i) {}
    public void setTextColor(Object object) {}
    public void setCompoundDrawablesWithIntrinsicBounds(Object object, Drawable drawable, Object object2, Object object3) {}
    public void setCompoundDrawablesWithIntrinsicBounds(Object object, Object object2, Drawable drawable, Object object3) {}
    public void setCompoundDrawablesWithIntrinsicBounds(Object object, Object object2, Object object3, Drawable drawable) {}
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable drawable, Object object, Object object2, Object object3) {}
}
