// Stand-in for the ad SDK's Upie (lottie) image view, not in the sources: a plain ImageView; it loads nothing.
package com.bytedance.sdk.openadsdk.upie.image.lottie;

import android.content.Context;
import android.widget.ImageView;

public class UpieImageView extends ImageView {
    private String url;
    private String key;

    public UpieImageView(Context context, String url, Object options) {
        super(context);
        this.url = url;
    }

    public void loadImage(String url, String key) {
        this.url = url;
        this.key = key;
    }
}
