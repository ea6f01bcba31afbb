// Stand-in for the ad SDK's internal ConfigEntry (not in the sources): only the members its callers use.
package com.bytedance.adsdk.media.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import java.nio.ByteBuffer;

public class ConfigEntry extends Drawable {
    public static ConfigEntry fromBuffer(ByteBuffer byteBuffer) { return null; }
    public void draw(Canvas canvas) {}
    public void setAlpha(int i) {}
    public void setColorFilter(ColorFilter colorFilter) {}
    public int getOpacity() { return android.graphics.PixelFormat.TRANSLUCENT; }
}
