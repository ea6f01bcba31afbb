// Stand-in for the ad SDK's internal ImageWidget (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno.widget.image;

import android.content.Context;

public class ImageWidget {
    public String source;
    public Object view;
    public ImageWidget() {}
    public ImageWidget(Context context) {}
    public void render() {}
    public String getWidgetType() { return null; }
    public void applyProperty(String string, String string2) {}
}
