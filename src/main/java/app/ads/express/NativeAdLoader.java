/*
 * Drives two ad flows through the ad SDK. Feed ads are loaded ahead of time: the first image of
 * the first ad is downloaded, and the ad and its bitmap are cached by request id until
 * renderCachedAd hands them to FeedAdOverlay. Native ads are requested by loadNativeAd and shown
 * as a bottom banner by NativeAdLoadListener, which stores the banner's container here so removeAd
 * can detach it. isActive is set by loadNativeAd and cleared by removeAd, and it decides whether
 * an arriving native ad is attached at all.
 */
package app.ads.express;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.Inspent;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.adapter.headline.HeadlineAdapter;

import ad.overlay.container.AdOverlayManager;
import ad.overlay.container.AdRequest;
import ad.overlay.container.WebHost;
import app.ads.view2.AdLayout;
import app.ads.view2.NativeAdData;
import imageloader.bitmap.cache.ImageLoader;
import app.asset.cache.Logger2;
import app.ui.AdViewUtils;
import app.promo.host.PromoManager;
import app.common.text.StringDecryptor;

import java.util.ArrayList;
import java.util.List;

public class NativeAdLoader {
    /**
     * Prepared ad data keyed by request id; showExpressAd removes each entry it reads.
     */
    public SparseArray<NativeAdData> pageViews = new SparseArray<>();
    public int screenWidth;
    /**
     * Used as the express layout height; the starting value -1 equals MATCH_PARENT as a layout
     * dimension.
     */
    public int adHeight=-1;
    /**
     * Feed ads and their downloaded first images, keyed by request id. Both are written on a
     * successful image download and removed together by renderCachedAd.
     */
    public SparseArray<TTNativeAd> nativeAds = new SparseArray<>();
    public SparseArray<Bitmap> bitmaps = new SparseArray<>();
    /**
     * NativeAdLoadListener reads this flag before attaching a banner.
     */
    public boolean isActive = true;
    public SparseArray<FrameLayout> containers = new SparseArray<>();

    public void loadFeedAd(final AdRequest request) {

        AdSlot adSlot = null;
        // Tablets ask for images sized 1080x1920 and phones for 1920x1080.
        boolean isBigScreen = AdViewUtils.isTablet(AdOverlayManager.getInstance().getApplication());
        if(isBigScreen) {
            adSlot = new AdSlot.Builder()
                    .setCodeId(request.getCodeId())
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .build();
        }else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(request.getCodeId())
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1920, 1080)
                    .build();
        }


        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(AdOverlayManager.getInstance().getApplication());

        adNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {

            @Override
            public void onError(int i, String s) {
                Logger2.logDebugMessage(HeadlineAdapter.TAG, NativeDecoder.decode(new byte[]{}, 164) +s );
                request.reportLoadError(String.valueOf(i), s);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                // The load is reported before any checks, so every later error path follows a
                // reported load.
                request.onLoaded();
                if (list == null || list.isEmpty() || list.get(0) == null) {
                    Logger2.logDebugMessage(HeadlineAdapter.TAG, StringDecryptor.decode(new byte[]{}, 16));
                    request.reportLoadError("", NativeDecoder.decode(new byte[]{}, 139));
                    return;
                }
                Logger2.logInfo(HeadlineAdapter.TAG,StringDecryptor.decode(new byte[]{}, 243));

                final TTNativeAd ad = list.get(0);
                // An ad without a usable first image is rejected, because a bitmap is needed in
                // the cache for the ad to be shown.
                if (ad.getImageList() == null || ad.getImageList().size() <= 0) {
                    request.reportLoadError("", StringDecryptor.decode(new byte[]{}, 202));
                    return;
                }

                if(ad.getImageList().get(0).getImageUrl()==null) {
                    request.reportLoadError("", StringDecryptor.decode(new byte[]{}, 202));
                    return;
                }

                // The download is asynchronous. The ad is cached and reported successful only once
                // the bitmap arrives, so a failed download leaves both maps untouched.
                ImageLoader.shared().
                loadImage(AdOverlayManager.getInstance().getApplication(), ad.getImageList().get(0).getImageUrl(), new ImageLoader.LoadCallback() {
                    @Override
                    public void onLoadFail(String url, String msg) {
                        Logger2.logDebugMessage(HeadlineAdapter.TAG,NativeDecoder.decode(new byte[]{}, 34));

                        request.reportLoadError("", StringDecryptor.decode(new byte[]{}, 54));
                    }

                    @Override
                    public void onLoadSuccess(String url, Bitmap bitmap) {

                        if (ad != null && ad.getMediaExtraInfo() != null && !TextUtils.isEmpty((String) ad.getMediaExtraInfo().get(StringDecryptor.decode(new byte[]{}, 211)))) {
                            request.putExtra(NativeDecoder.decode(new byte[]{}, 43), (String) ad.getMediaExtraInfo().get(NativeDecoder.decode(new byte[]{}, 64)));
                        }
                        // With autoplay, tjEvent gets the media extra value as a string: when
                        // there are no extras, or the key is absent, null + "" yields "null".
                        // Without autoplay it gets the request's price instead.
                        if(request.isAutoPlay()) {
                            Inspent.tjEvent(request, (ad.getMediaExtraInfo() == null ? null : ad.getMediaExtraInfo().get(StringDecryptor.decode(new byte[]{}, 129))) + "");
                        }else {
                            Inspent.tjEvent(request, request.getPrice() + "");
                        }

                        request.onSuccess();

                        // The ad and its bitmap are stored under the same id so renderCachedAd can
                        // find both.
                        nativeAds.put(request.getId(), ad);

                        bitmaps.put(request.getId(), bitmap);

                    }
                });


            }

        });
    }

    /**
     * Releases the request, detaches its banner if one is attached, and drops the map entry.
     * Clearing isActive keeps any banner still loading from being attached until the next
     * loadNativeAd.
     */
    public void removeAd(final AdRequest request) {
        request.release();
        FrameLayout container = containers.get(request.getId());
        if(container!=null) {
            container.removeAllViews();
            AdViewUtils.removeFromParent(container);
        }
        containers.remove(request.getId());
        isActive = false;
    }

    public void resetAd(AdRequest request) {
        // The request is marked shown only if the overlay had loaded; the overlay and the request
        // are then released.
        if (FeedAdOverlay.getInstance().loaded) {
            request.markShown();
        }
        FeedAdOverlay.getInstance().release();
        request.release();
    }

    public void renderCachedAd(final AdRequest request, WebHost pageView) {
        // Without a page and its activity there is nowhere to show the overlay.
        if (pageView == null || pageView.getActivity() == null) {
            Logger2.logInfo(HeadlineAdapter.TAG,NativeDecoder.decode(new byte[]{}, 216));
            request.reportFail("", NativeDecoder.decode(new byte[]{}, 248));
            return;
        }

        // The ad is shown only when both the ad and its bitmap are cached. The entries are dropped
        // either way, so each cached ad can be used once.
        if(nativeAds.get(request.getId())!=null&&bitmaps.get(request.getId())!=null) {
            FeedAdOverlay.getInstance().loadAndShow(pageView, nativeAds.get(request.getId()), request, bitmaps.get(request.getId()));
        }

        nativeAds.remove(request.getId());
        bitmaps.remove(request.getId());

    }


    public void loadNativeAd(final AdRequest request, final WebHost pageView) {
        // Reopens the gate that an earlier removeAd closed.
        this.isActive = true;

        // Requests a single ad with images of about 690x690.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(request.getCodeId())
                .setAdCount(1)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(690, 690)
                .build();

        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(AdOverlayManager.getInstance().getApplication());

        // The rest of this flow continues in NativeAdLoadListener, which carries this loader, the
        // request and the page.
        adNative.loadNativeAd(adSlot, new NativeAdLoadListener(this,request,pageView));

    }

    public void finishLoad(AdRequest request) {
        request.markLoaded();
    }



    /**
     * Marks the request shown and then releases it.
     */
    public void showAd(AdRequest request) {
        request.markShown();
        request.release();
    }

    public void showExpressAd(final AdRequest request, final WebHost pageView) {

        // The entry is removed before the checks, so a failed attempt also uses it up.
        NativeAdData nativeAdData = pageViews.get(request.getId());
        pageViews.remove(request.getId());

        if (nativeAdData == null) {
            request.reportFail("", NativeDecoder.decode(new byte[]{}, 57));
            return;
        }

        if (pageView == null||PromoManager.getInstance().getLastActivity()==null) {
            request.reportFail("", NativeDecoder.decode(new byte[]{}, 68));
            return;
        }

        // 80% of screenWidth, truncated to an int; for example, 1080 gives 864.
        int width = (int) (screenWidth * 0.8);

        AdLayout adLayout = new AdLayout(PromoManager.getInstance().getLastActivity());
        adLayout.renderView(nativeAdData, width, adHeight);
        // Closing marks the request shown and releases it directly, without going through the
        // loader's removeAd.
        adLayout.setClickCloseListener(new AdLayout.CloseListener() {
            @Override
            public void onClose() {

                request.markShown();
                request.release();
            }
        });

        // The whole layout is the only click view.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(adLayout);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width,adHeight);
        layoutParams.gravity = Gravity.CENTER;

        // Registration is handed to NativeAdData, with the layout as the content view and null as
        // the container and the layout parameters.
        nativeAdData.registerView(null, adLayout, clickViews, null);


    }




}
