// Stand-in for the ad SDK's image loader (not in the sources): no network here, so an image view shows its
// placeholder (or stays as it is when none is given).
package com.kwad.sdk.core.imageloader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.kwad.sdk.core.response.model.AdTemplate;

public final class KSImageLoader {
    private KSImageLoader() {
    }

    public static void loadCircleIcon(ImageView imageView, String url, Drawable placeholder) {
        imageView.setImageDrawable(placeholder);
    }

    public static void loadImage(ImageView imageView, String url, AdTemplate adTemplate) {
    }

    public static void loadAppIcon(ImageView imageView, String url, AdTemplate adTemplate, int cornerRadius) {
    }
}
