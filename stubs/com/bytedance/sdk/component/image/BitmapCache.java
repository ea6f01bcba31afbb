// Stand-in for the ad SDK's internal BitmapCache (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.image;

import android.graphics.Bitmap;

public class BitmapCache {
    public Bitmap get(CharSequence charSequence) { return null; }
    public void put(CharSequence charSequence, Bitmap bitmap) {}
}
