package com.bytedance.sdk.openadsdk.image;

import android.graphics.Bitmap;
import android.widget.ImageView;
import com.bytedance.sdk.component.image.ImageCallback;
import com.bytedance.sdk.component.image.ImageOptions;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class ImageLoader {
    public static ImageLoader.Builder from(Object p0) { return new Builder(); }

    public static class Builder {
        public ImageLoader.Builder backupUrl(Object p0) { return this; }
        public ImageLoader.Builder width(int p0) { return this; }
        public ImageLoader.Builder height(int p0) { return this; }
        public ImageLoader.Builder cacheKey(String p0) { return this; }
        public ImageLoader.Builder bitmapConfig(Bitmap.Config p0) { return this; }
        public ImageLoader.Builder scaleType(ImageView.ScaleType p0) { return this; }
        public ImageLoader.Builder options(ImageOptions p0) { return this; }
        public ImageLoader.Builder animated(boolean p0) { return this; }
        public ImageLoader.Builder cacheEnabled(boolean p0) { return this; }
        public void load(ImageCallback p0) {}
        public void load(ImageCallback p0, int p1) {}
    }
}
