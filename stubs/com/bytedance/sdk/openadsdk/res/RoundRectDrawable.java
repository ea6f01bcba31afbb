// Stand-in for the ad SDK's rounded-rect button drawable (not in the sources): holds what its callers set; draws nothing.
package com.bytedance.sdk.openadsdk.res;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class RoundRectDrawable extends Drawable {
    private final int gravity;
    private int color;
    private float radius;

    public RoundRectDrawable(int gravity) { this.gravity = gravity; }
    public void setColor(int color) { this.color = color; }
    public void setRadius(float radius) { this.radius = radius; }

    @Override public void draw(Canvas canvas) {}
    @Override public void setAlpha(int alpha) {}
    @Override public void setColorFilter(ColorFilter colorFilter) {}
    @Override public int getOpacity() { return PixelFormat.TRANSLUCENT; }
}
