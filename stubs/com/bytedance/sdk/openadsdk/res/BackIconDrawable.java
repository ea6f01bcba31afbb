// Stand-in for the ad SDK's back-arrow icon (not in the sources): holds what its callers set; draws nothing.
package com.bytedance.sdk.openadsdk.res;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class BackIconDrawable extends Drawable {
    private final int size;
    private int color;
    private float strokeWidth;

    public BackIconDrawable(int size) { this.size = size; }
    public void setColor(int color) { this.color = color; }
    public void setStrokeWidth(float strokeWidth) { this.strokeWidth = strokeWidth; }

    @Override public void draw(Canvas canvas) {}
    @Override public void setAlpha(int alpha) {}
    @Override public void setColorFilter(ColorFilter colorFilter) {}
    @Override public int getOpacity() { return PixelFormat.TRANSLUCENT; }
}
