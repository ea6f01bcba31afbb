// Stand-in for the ad SDK's image-loader decode result (not in the sources): the decoded bitmap.
package com.kwad.sdk.core.imageloader.core.decode;

import android.graphics.Bitmap;

public class DecodedResult {
    public Bitmap mBitmap;
}
