// Stand-in for the ad SDK's internal BitmapDecoder (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.image.core.decode;

import android.graphics.Bitmap;

public class BitmapDecoder {
    public Bitmap decode(byte[] bs) { return null; }
}
