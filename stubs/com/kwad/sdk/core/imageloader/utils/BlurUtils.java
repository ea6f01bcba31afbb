// Stand-in for the ad SDK's image blur (not in the sources): its blur is not in the sources, so the bitmap comes
// back as it is.
package com.kwad.sdk.core.imageloader.utils;

import android.graphics.Bitmap;

public final class BlurUtils {
    private BlurUtils() {
    }

    public static Bitmap stackBlur(Bitmap bitmap, int radius, boolean canReuseInBitmap) {
        return bitmap;
    }
}
