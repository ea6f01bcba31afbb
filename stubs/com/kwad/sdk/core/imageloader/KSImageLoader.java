// Stand-in for the ad SDK's image loader (not in the sources): no network here, so an image view shows its
// placeholder (or stays as it is when none is given), and a load with a listener fails at once.
package com.kwad.sdk.core.imageloader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.kwad.sdk.core.imageloader.core.assist.FailReason;
import com.kwad.sdk.core.imageloader.core.listener.ImageLoadingListener;
import com.kwad.sdk.core.response.model.AdTemplate;

public final class KSImageLoader {
    public static final DisplayOptions IMGOPTION_NORMAL = new DisplayOptions();

    private KSImageLoader() {
    }

    public static void loadCircleIcon(ImageView imageView, String url, Drawable placeholder) {
        imageView.setImageDrawable(placeholder);
    }

    public static void loadImage(ImageView imageView, String url, AdTemplate adTemplate) {
    }

    /** A feed card's image: not loaded here (no network), so the listener hears nothing. */
    public static void loadFeeImage(ImageView imageView, String url, AdTemplate adTemplate, ImageLoadingListener listener) {
    }

    public static void loadAppIcon(ImageView imageView, String url, AdTemplate adTemplate, int cornerRadius) {
    }

    public static void loadImage(String url, AdTemplate adTemplate, DisplayOptions options,
            ImageLoadingListener listener) {
        if (listener != null) {
            listener.onLoadingStarted(url, null);
            listener.onLoadingFailed(url, null, new FailReason());
        }
    }

    /** How an image loads and shows. */
    public static final class DisplayOptions {
    }
}
