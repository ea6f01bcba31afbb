// Stand-in for the ad SDK's internal ImageWidget (not in the sources): the ugeno image widget; only the members its callers use.
package com.bytedance.adsdk.ugeno.widget.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bytedance.adsdk.ugeno.view.BaseView;

public abstract class ImageWidget extends BaseView<View> {
    public String source;
    public Object view;
    public ImageWidget() { super(null); }
    public ImageWidget(Context context) { super(context); }
    public void render() {}
    public String getWidgetType() { return null; }
    public void applyProperty(String string, String string2) {}
    private Drawable image;
    public void setImage(Drawable v) { image = v; }
}
