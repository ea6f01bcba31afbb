// Stand-in for the ad SDK's internal BitmapDecoder (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.imageloader.core.decode;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.widget.ImageView.ScaleType;

public class BitmapDecoder {
    public BitmapDecoder() {}
    public BitmapDecoder(int i, int i2, ScaleType scaleType, Config config, int i3, int i4) {}
    public Bitmap decode(byte[] bs) { return null; }
}
