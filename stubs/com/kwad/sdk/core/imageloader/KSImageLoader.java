// Stand-in for the ad SDK's image loader (not in the sources): no network here, so an image view shows its
// placeholder.
package com.kwad.sdk.core.imageloader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class KSImageLoader {
    private KSImageLoader() {
    }

    public static void loadCircleIcon(ImageView imageView, String url, Drawable placeholder) {
        imageView.setImageDrawable(placeholder);
    }
}
