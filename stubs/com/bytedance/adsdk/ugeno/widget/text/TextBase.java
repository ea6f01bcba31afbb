// Stand-in for the ad SDK's internal TextBase (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno.widget.text;

import android.content.Context;
import com.bytedance.adsdk.ugeno.util.ColorUtils;
import com.bytedance.adsdk.ugeno.view.BaseView;

public abstract class TextBase extends BaseView<UGTextView> {
    public boolean isPresented;
    public ColorUtils.Gradient upColorStateList;
    public TextBase(Context context) { super(context);}
    public void applyColorStateList(ColorUtils.Gradient gradient) {}
}
