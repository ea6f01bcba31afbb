package app.banner.view;

import ad.card.view.BannerImageAdView;
import ad.overlay.container.AdOverlayManager;
import app.ads.view2.NativeAdData;

/**
 * Makes the banner card of a native ad (in no file of the sources; written from FeedAdLoader's one call, made for
 * banner placements): the image banner template that the app builds on a native ad's data (as NativeAdProvider and
 * AdDisplayActivity do), shown through the hub's host of the ad's request. What the int names is told by nothing
 * (the one call gives 0); it is not read.
 */
public final class BannerViewFactory {
    private BannerViewFactory() {
    }

    public static BannerImageAdView attachView(NativeAdData data, int index) {
        BannerImageAdView view = new BannerImageAdView(data.getContext(), data);
        view.showAd(AdOverlayManager.getInstance().getWebHost(data.getRequest()));
        return view;
    }
}
