// Stand-in for the ad SDK's internal ViewContract (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno;

import android.graphics.Canvas;
import com.bytedance.adsdk.ugeno.model.ComponentNode;
import com.bytedance.adsdk.ugeno.model.RippleState;

public interface ViewContract {
    void onAttachedToWindow();
    void onDetachedFromWindow();
    void onStart();
    void onStop();
    void setPressed(boolean b);
    void onLayout(int i, int i2, int i3, int i4);
    int[] onMeasure(int i, int i2);
    void onLayoutChanged(int i, int i2, int i3, int i4);
    void drawRipple(Canvas canvas, RippleState rippleState);
    void drawBelow(Canvas canvas);
    void onDispatchEvent(ComponentNode componentNode);
}
