/*
 * Shows a full-screen feed ad overlay on the most recent activity and reports its outcome to an
 * AdRequest callback, or records an event when no callback is set. requestAd inflates the overlay,
 * checks the ids, starts the SDK and asks for one feed ad. The first image of that ad is
 * downloaded and renderAd lays it out, reveals the controls and registers the overlay for click
 * and impression callbacks. loadAndShow skips the network steps when the ad and its bitmap are
 * already at hand. rootView works as the one-overlay-at-a-time guard: inflateAdView refuses while
 * it is set, and release clears it, so every outcome that ends in notifyLoadResult frees the slot
 * for the next request.
 */
package app.ads.express;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.adapter.headline.HeadlineAdapter;
import com.rkwh.ztztzs.R;
import com.ralvaren.CountDownView;

import ad.overlay.container.AdOverlayManager;
import ad.overlay.container.AdRequest;
import ad.overlay.container.WebHost;
import app.asset.cache.Logger2;
import app.common.text.StringDecryptor;
import app.notice.banner.BannerManager;
import app.promo.host.PromoManager;
import app.ui.AdViewUtils;
import imageloader.bitmap.cache.ImageLoader;

import java.util.List;

public class FeedAdOverlay {
    /**
     * Shared instance, set by the constructor, so whichever object was built last is the one
     * getInstance returns.
     */
    public static FeedAdOverlay instance;
    /**
     * Non-null only while an overlay is attached; inflateAdView returns false while it is set, and
     * renderAd skips rendering once it is cleared.
     */
    public RelativeLayout rootView;
    public RelativeLayout adContainer;
    public ImageView closeButton;
    public ImageView adLogo;
    public CountDownView countDownView = null;
    public String codeId;
    /**
     * Receives the outcome; when null, outcomes are recorded as AdRequest events tagged with
     * codeId instead.
     */
    public AdRequest callback = null;
    /**
     * Passed to notifyLoadResult when the countdown view is tapped, so it decides whether a tap
     * counts as success or failure.
     */
    public boolean loaded = false;
    public boolean portrait;
    public ImageView imageView;
    public ImageView bigImage;
    public ImageView appIconFrame;
    public ImageView appIcon;
    public TextView appNameView;

    public FeedAdOverlay() {
        instance = this;
    }

    public static FeedAdOverlay getInstance() {
        // The constructor stores itself in instance, so creating an object is enough to fill the
        // field.
        if (instance == null) {
            new FeedAdOverlay();
        }
        return instance;
    }

    public final boolean inflateAdView(Activity activity, WebHost host) {
        // Refuses a second overlay until release has cleared rootView.
        if (rootView != null) return false;
        portrait = AdViewUtils.isPortrait(activity);
        rootView = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.feed_ad_overlay, null);
        // Attaches through the web host when one is given, otherwise adds the view to the
        // manager's container; -1 for both sizes is MATCH_PARENT, filling that container.
        if (host != null) host.attachView(rootView, NativeDecoder.decodeString(new byte[]{}, 185));
        else
            AdOverlayManager.getInstance().getContainer(StringDecryptor.decryptString(new byte[]{}, 63)).addView(rootView, new ViewGroup.LayoutParams(-1, -1));
        adContainer = rootView.findViewById(R.id.banner_container);


        View bannerView = BannerManager.getInstance().createView(PromoManager.getInstance().getLastActivity(), false);

        Logger2.logInfo(HeadlineAdapter.TAG, new StringBuilder().append(StringDecryptor.decryptString(new byte[]{}, 5)).append(rootView == null).append(StringDecryptor.decryptString(new byte[]{}, 205)).append((bannerView == null)).toString());
        // The banner view can be null; the container then stays empty.
        if (bannerView != null) {
            adContainer.addView(bannerView);
        }

        closeButton = rootView.findViewById(R.id.close_button);
        adLogo = rootView.findViewById(R.id.ad_logo);
        countDownView = rootView.findViewById(R.id.count_down_view);
        imageView = rootView.findViewById(R.id.ad_image);

        bigImage = rootView.findViewById(R.id.big_image);
        appIconFrame = rootView.findViewById(R.id.app_icon_frame);
        appIcon = rootView.findViewById(R.id.app_icon);
        appNameView = rootView.findViewById(R.id.tv_app_name);

        // When the countdown ends the result is reported as a success, which also releases the
        // overlay.
        countDownView.setCountDownTimerListener(new CountDownView.CountDownTimerListener() {
            @Override
            public void onFinish() {

                Logger2.logDebug(HeadlineAdapter.TAG, StringDecryptor.decryptString(new byte[]{}, 156));
                notifyLoadResult(true);
            }

            @Override
            public void onCancel() {
                Logger2.logDebug(HeadlineAdapter.TAG, NativeDecoder.decodeString(new byte[]{}, 197));
            }
        });
        bindCloseClick();
        // The countdown starts now but stays hidden, together with the logo and close button,
        // until renderAd makes them visible.
        countDownView.start();
        countDownView.bringToFront();
        countDownView.setVisibility(View.INVISIBLE);
        adLogo.setVisibility(View.INVISIBLE);
        closeButton.setVisibility(View.INVISIBLE);
        return true;
    }

    public final boolean isValidIds(String slotId, String appId) {
        // A null or empty slot id or app id fails the request through notifyLoadResult, which also
        // releases the overlay.
        if (slotId == null || slotId.length() == 0) {
            notifyLoadResult(false);
            return false;
        }
        if (appId == null || appId.length() == 0) {
            notifyLoadResult(false);
            return false;
        }
        return true;
    }


    public final Bitmap getAppIcon(Activity activity) {
        PackageManager pm = null;
        ApplicationInfo appInfo = null;
        try {
            pm = activity.getPackageManager();
            appInfo = pm.getApplicationInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {

        }
        Drawable drawable = pm.getApplicationIcon(appInfo);
        Bitmap bitmap = null;
        // Adaptive icons (API 26 and later) are not bitmap drawables, so they are drawn onto a new
        // ARGB_8888 bitmap of their intrinsic size; other icons hand back their own bitmap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && drawable instanceof AdaptiveIconDrawable) {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        } else {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        }
        return bitmap;
    }

    public final void notifyLoadResult(boolean success) {
        // With a callback, success or failure is reported and onComplete always follows; without
        // one a RESULT event is recorded under codeId.
        if (callback != null) {
            if (success) {
                callback.onSuccess();
            } else {
                callback.onFail("", "");
            }
            callback.onComplete();
        } else {
            AdRequest.AdTag adTag = AdRequest.AdTag.RESULT;
            String codeId = this.codeId;
            AdRequest.recordEvent(StringDecryptor.decryptString(new byte[]{}, 29), adTag, codeId);
        }
        // Each result, success or failure, removes the overlay.
        release();
    }

    /**
     * Reached from onAdShow. Setting loaded means a later tap on the countdown view reports
     * success.
     */
    public final void showFallback(AdRequest callback) {
        Logger2.logDebug(HeadlineAdapter.TAG, NativeDecoder.decodeString(new byte[]{}, 183));
        loaded = true;
        if (callback != null) {
            callback.onFallback();
        } else {
            String requestCodeId = this.codeId;
            AdRequest.recordEvent(StringDecryptor.decryptString(new byte[]{}, 39), AdRequest.AdTag.FALLBACK, requestCodeId);
        }
    }

    /**
     * Reached from the click callbacks in renderAd and reports the click as onSkip, or as a SKIP
     * event when there is no callback.
     */
    public final void skipAd(AdRequest callback) {
        Logger2.logDebug(HeadlineAdapter.TAG, NativeDecoder.decodeString(new byte[]{}, 168));
        if (callback != null) {
            callback.onSkip();
        } else {
            String requestCodeId = this.codeId;
            AdRequest.recordEvent(StringDecryptor.decryptString(new byte[]{}, 28), AdRequest.AdTag.SKIP, requestCodeId);
        }
    }

    public final String getAppName(Activity activity) {
        PackageManager pm = null;
        ApplicationInfo appInfo = null;
        try {
            pm = activity.getPackageManager();
            appInfo = pm.getApplicationInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {

        }
        // Returns the label the package manager has for this app; renderAd shows it beside the app
        // icon.
        String appName = pm.getApplicationLabel(appInfo).toString();
        return appName;
    }

    public void release() {
        // Clearing rootView lets the next inflateAdView attach a new overlay. The callback field
        // keeps its value.
        loaded = false;
        AdViewUtils.removeFromParent(rootView);
        if (countDownView != null) countDownView.stop();
        this.rootView = null;
    }

    public final void loadFeedAd(final Activity activity, final String slotId) {
        AdSlot adSlot;
        // The accepted image size follows the orientation read in inflateAdView, 1080x1920 in
        // portrait and 1920x1080 in landscape, and only one ad is asked for.
        if (portrait) {
            adSlot = new AdSlot.Builder().setCodeId(slotId).setSupportDeepLink(true).setImageAcceptedSize(1080, 1920).setAdCount(1).build();
        } else {
            adSlot = new AdSlot.Builder().setCodeId(slotId).setSupportDeepLink(true).setImageAcceptedSize(1920, 1080).setAdCount(1).build();
        }
        // Kept so that later results without a callback are recorded against this slot.
        codeId = slotId;
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        ttAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger2.logDebugMessage(HeadlineAdapter.TAG, NativeDecoder.decodeString(new byte[]{}, 166) + message);
                notifyLoadResult(false);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                AdRequest.AdTag adTag = AdRequest.AdTag.LOAD;
                String codeId = slotId;
                // The LOAD event is recorded on every load callback, before the list is checked.
                AdRequest.recordEvent(NativeDecoder.decodeString(new byte[]{}, 138), adTag, codeId);
                if (ads == null || ads.isEmpty() || ads.get(0) == null) {
                    Logger2.logDebugMessage(HeadlineAdapter.TAG, StringDecryptor.decryptString(new byte[]{}, 214));
                    notifyLoadResult(false);
                    return;
                }

                Logger2.logInfo(HeadlineAdapter.TAG, NativeDecoder.decodeString(new byte[]{}, 149));
                TTNativeAd ttFeedAd = ads.get(0);
                // Only the first ad and its first image are used. If it has no image or no URL, no
                // result is reported from here.
                if (ttFeedAd.getImageList() != null && ttFeedAd.getImageList().size() > 0) {
                    TTImage tImage = ttFeedAd.getImageList().get(0);
                    if (tImage.getImageUrl() != null) {

                        loadImage(activity, ttFeedAd);
                        // The SHOW event is recorded as soon as the download starts, not after the
                        // image arrives, and only when there is no callback.
                        if (getCallback(FeedAdOverlay.this) == null) {
                            AdRequest.recordEvent(StringDecryptor.decryptString(new byte[]{}, 233), AdRequest.AdTag.SHOW, slotId);
                        }
                    }
                }
            }
        });
    }

    /**
     * Static reader used by the anonymous listeners, so they see the callback as it is when they
     * fire.
     */
    public static AdRequest getCallback(FeedAdOverlay feedAdOverlay) {
        return feedAdOverlay.callback;
    }

    public final void loadImage(final Activity activity, final TTNativeAd ttFeedAd) {
        Logger2.logInfo(HeadlineAdapter.TAG, StringDecryptor.decryptString(new byte[]{}, 60));
        // Downloads the first image's URL; success renders the ad and failure ends the request
        // through notifyLoadResult.
        ImageLoader.shared().loadImage(activity, ttFeedAd.getImageList().get(0).getImageUrl(), new ImageLoader.LoadCallback() {
            @Override
            public void onLoadSuccess(String imageUrl, final Bitmap bitmap) {

                showAd(FeedAdOverlay.this, activity, ttFeedAd, bitmap);
                Logger2.logInfo(HeadlineAdapter.TAG, NativeDecoder.decodeString(new byte[]{}, 184));

            }

            @Override
            public void onLoadFail(String imageUrl, String error) {
                Logger2.logDebugMessage(HeadlineAdapter.TAG, StringDecryptor.decryptString(new byte[]{}, 148));
                notifyLoadResult(false);
            }
        });
    }

    /**
     * Renders an ad that was loaded earlier together with its bitmap; callback must be non-null,
     * since both branches use it directly.
     */
    public void loadAndShow(WebHost webHost, final TTNativeAd ttFeedAd, AdRequest callback, final Bitmap bitmap) {
        Activity activity = PromoManager.getInstance().getLastActivity();
        if (inflateAdView(activity, webHost)) {
            loaded = true;
            this.callback = callback;
            renderAd(PromoManager.getInstance().getLastActivity(), ttFeedAd, bitmap);
        } else {
            callback.onFail("", StringDecryptor.decryptString(new byte[]{}, 226));
            callback.onComplete();
        }
    }

    public void requestAd(final String slotId, String appId, String pid) {
        Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 10), StringDecryptor.decryptString(new byte[]{}, 233));
        Activity activity = PromoManager.getInstance().getLastActivity();
        // A null host makes the overlay join the manager's container. If an overlay is already
        // attached, the request is dropped with no report.
        if (inflateAdView(activity, null)) {
            // Set before loading, so a tap on the countdown view while the ad loads reports
            // success.
            loaded = true;
            Logger2.logInfo(HeadlineAdapter.TAG, StringDecryptor.decryptString(new byte[]{}, 40) + appId + StringDecryptor.decryptString(new byte[]{}, 224) + slotId);
            if (!isValidIds(slotId, appId)) {
                if (callback != null) {
                    callback.onFail("", StringDecryptor.decryptString(new byte[]{}, 171));
                    callback.onComplete();
                }
                return;
            }
            // The SDK has to be initialised with the app id before the ad native is created in
            // loadFeedAd.
            AdInitHelper.getInstance().initAdSdk(appId);
            loadFeedAd(PromoManager.getInstance().getLastActivity(), slotId);
        }
    }

    public static void showAd(FeedAdOverlay feedAdOverlay, Activity activity, TTNativeAd ttFeedAd, Bitmap bitmap) {
        // Static forwarder used by the image download callback.
        feedAdOverlay.renderAd(activity, ttFeedAd, bitmap);
    }

    public final void renderAd(Activity activity, TTNativeAd ttFeedAd, Bitmap bitmap) {
        // The overlay may have been released, by the countdown or a tap, before the image arrived;
        // rendering then stops.
        if (rootView == null) {
            return;
        }
        countDownView.start();
        countDownView.bringToFront();
        // Landscape or square images in portrait mode get a centered, width-fitted layout with app info
        if (!portrait || (bitmap.getHeight() > bitmap.getWidth())) {
            imageView.setImageBitmap(bitmap);
        } else {

            rootView.setBackgroundResource(R.drawable.feed_ad_background);
            WindowManager windowManager = activity.getWindowManager();
            DisplayMetrics outMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(outMetrics);
            int screenWidth = outMetrics.widthPixels;

            // The image fills 90% of the screen width and keeps its aspect ratio in integer maths:
            // screen 1080 wide, bitmap 1280x720 gives width 972 and height 972*720/1280 = 546.
            int imageWidth = screenWidth * 9 / 10;
            int imageHeight = imageWidth * bitmap.getHeight() / bitmap.getWidth();
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            bigImage.setLayoutParams(layoutParams);
            bigImage.setImageBitmap(bitmap);
            appIconFrame.setVisibility(View.VISIBLE);
            // The app's own icon and name fill the info frame under the wide image.
            appIcon.setImageBitmap(getAppIcon(activity));
            appNameView.setText(getAppName(activity));
        }
        // The banner added in inflateAdView is hidden now that the feed ad shows, and the hidden
        // controls are revealed.
        adContainer.setVisibility(View.INVISIBLE);
        adLogo.setVisibility(View.VISIBLE);

        closeButton.setVisibility(View.VISIBLE);
        countDownView.setVisibility(View.VISIBLE);


        // The whole overlay is passed as both the container and the clickable view, so a tap
        // anywhere on it counts as an ad click.
        ttFeedAd.registerViewForInteraction(rootView, rootView, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {

                // Both kinds of click are reported the same way, through skipAd.
                notifyClicked(FeedAdOverlay.this, getCallback(FeedAdOverlay.this));
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {

                notifyClicked(FeedAdOverlay.this, getCallback(FeedAdOverlay.this));
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                // The impression is reported through showFallback, which also sets loaded.
                notifyShown(FeedAdOverlay.this, getCallback(FeedAdOverlay.this));
                Logger2.logInfo(HeadlineAdapter.TAG, NativeDecoder.decodeString(new byte[]{}, 107));
            }
        });
    }

    /**
     * Static forwarder that turns a click into skipAd.
     */
    public static void notifyClicked(FeedAdOverlay overlay, AdRequest request) {
        overlay.skipAd(request);
    }

    /**
     * Static forwarder that turns an impression into showFallback.
     */
    public static void notifyShown(FeedAdOverlay overlay, AdRequest request) {
        overlay.showFallback(request);
    }

    /**
     * Static forwarder so the close listener can report a result and release the overlay.
     */
    public static void dispatchLoadResult(FeedAdOverlay overlay, boolean res) {
        overlay.notifyLoadResult(res);
    }

    public final void bindCloseClick() {
        // The countdown view itself acts as the close control; a tap ends the overlay with loaded
        // as its result.
        countDownView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchLoadResult(FeedAdOverlay.this, loaded);
            }
        });
    }

    /**
     * Static forwarder to loadImage for callers holding only the overlay.
     */
    public static void loadImageFor(FeedAdOverlay overlay, Activity activity, TTNativeAd ttFeedAd) {
        overlay.loadImage(activity, ttFeedAd);
    }
}
