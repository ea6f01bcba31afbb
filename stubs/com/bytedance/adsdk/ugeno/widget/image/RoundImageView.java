// Stand-in for the ad SDK's internal RoundImageView (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno.widget.image;

import android.widget.ImageView.ScaleType;

public class RoundImageView {
    public void setColorFilter(int i) {}
    public void setScaleType(ScaleType scaleType) {}
}
