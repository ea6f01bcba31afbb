// Stand-in for the ad SDK's internal ImageOptions (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.image;

import android.graphics.Bitmap;

public class ImageOptions {
    public void onEvent(int i, Object object) {}
    public void onEvent(int i, Bitmap bitmap) {}
}
