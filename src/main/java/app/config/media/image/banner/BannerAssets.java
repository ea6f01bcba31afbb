package app.config.media.image.banner;

import com.rkwh.ztztzs.R;

/** The art of the self-rendered banner templates. */
public final class BannerAssets {
    /** The banner picture behind the logo banner's ad (LogoBannerAdView). */
    public static final int BANNER_IMAGE = R.drawable.ad_banner_image;

    private BannerAssets() {
    }
}
