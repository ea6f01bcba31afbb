/*
 * Shows a full-screen splash ad on top of the current activity: it inflates an overlay, requests
 * one native ad, downloads its image and binds the ad to the overlay's views. loadAd starts the
 * flow. The ad SDK callback leads to ImageLoader, whose callback leads to showAd. Every exit path
 * (load failure, countdown end, or a tap on the countdown) goes through handleLoadResult, which
 * tells the listener the outcome and then calls destroy. The shared state (rootLayout, isExposed,
 * listener) lives on a single instance that getInstance hands out.
 */
package ad.interstitial.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.Oo.o.Oo.NativeDecoder;
import com.ixletro.widget.CircleCountdownView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.rkwh.ztztzs.R;

import java.util.ArrayList;
import java.util.List;

import ad.overlay.container.AdOverlayManager;
import ad.overlay.container.AdRequest;
import app.asset.cache.Logger2;
import app.common.text.StringDecryptor;
import app.ui.AdViewUtils;
import imageloader.bitmap.cache.ImageLoader;

public class ActivityHost {
    /**
     * Shared instance; the constructor assigns it, so the most recently built object wins.
     */
    private static ActivityHost instance = null;
    private LinearLayout rootLayout;
    private ImageView altImageView;
    private ImageView imageView;
    private RelativeLayout contentLayout;
    private CircleCountdownView adContainer;
    private boolean isPortrait;
    /**
     * Set by the exposure callback. A tap on the countdown reads it, and it is cleared after a
     * successful close.
     */
    private boolean isExposed;
    /**
     * When this is null, each event is reported through AdRequest.report with posId instead.
     */
    private AdRequest listener = null;
    public boolean isLoading = false;
    private String posId;

    /**
     * The countdown view doubles as a skip button.
     */
    private void bindClickListener() {
        this.adContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping before the ad was exposed closes through the error path. Tapping after
                // exposure closes as a success.
                handleLoadResult(isExposed);
            }
        });
    }

    /**
     * Must run before showAd, because it creates every view that showAd and destroy touch.
     */
    private void initViews(Activity activity) {
        isPortrait = AdViewUtils.isPortrait(activity);
        rootLayout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.ad_image_splash, null);
        // -1 is MATCH_PARENT, so the overlay covers the whole activity.
        activity.addContentView(rootLayout, new ViewGroup.LayoutParams(-1, -1));
        contentLayout = rootLayout.findViewById(R.id.ad_splash_content);
        adContainer = rootLayout.findViewById(R.id.ipr);
        imageView = rootLayout.findViewById(R.id.ly5);
        altImageView = rootLayout.findViewById(R.id.nb4);
        adContainer.setCountDownTimerListener(new CircleCountdownView.CountdownListener() {

            @Override
            public void onStart() {
                Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 39), StringDecryptor.decryptString(new byte[]{}, 154));
            }

            @Override
            public void onFinish() {
                Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 238), StringDecryptor.decryptString(new byte[]{}, 219));
                // Reaching the end of the countdown counts as a successful close, even if no ad
                // was shown.
                handleLoadResult(true);
            }
        });
        bindClickListener();
    }

    /**
     * Runs after the image download. It puts the bitmap on screen and registers the ad's clickable
     * views and event callbacks.
     */
    private void showAd(NativeUnifiedADData adData, Bitmap bitmap) {
        // destroy may already have run, for example if the countdown finished during the download.
        // In that case there is nothing to show into.
        if (rootLayout == null) {
            return;
        }
        adContainer.startCountdown();
        adContainer.bringToFront();
        Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 92), NativeDecoder.decodeString(new byte[]{}, 76) + isPortrait);
        // Portrait uses altImageView and landscape uses imageView. Only one of them receives the
        // bitmap.
        if (isPortrait) {
            altImageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageBitmap(bitmap);
        }
        // INVISIBLE, not GONE, so the content area keeps its layout space while hidden.
        contentLayout.setVisibility(View.INVISIBLE);
        // Clicks on any of these views count as ad clicks.
        List<View> clickableViews = new ArrayList<>();
        NativeAdContainer nativeAdContainer = rootLayout.findViewById(R.id.s9r);
        clickableViews.add(nativeAdContainer);
        clickableViews.add(altImageView);
        clickableViews.add(imageView);
        clickableViews.add(rootLayout.findViewById(R.id.oyh));
        // Marked before binding, so the listener knows the ad is on screen before any exposure or
        // click arrives.
        if (null != listener) {
            listener.markShowing();
        }
        adData.bindAdToView(AdOverlayManager.getInstance().getTopActivity(), nativeAdContainer, null, clickableViews);
        adData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                // From here on, a tap on the countdown closes as a success.
                isExposed = true;
                if (null != listener) {
                    listener.onShown();
                } else {
                    AdRequest.report(StringDecryptor.decryptString(new byte[]{}, 251), AdRequest.AdTag.EXPOSE, posId);
                }
            }

            @Override
            public void onADClicked() {
                if (null != listener) {
                    listener.onClick();
                } else {
                    AdRequest.report(StringDecryptor.decryptString(new byte[]{}, 170), AdRequest.AdTag.CLICK, posId);
                }
            }

            @Override
            public void onADError(AdError adError) {
                // Errors have no report fallback; they are dropped when there is no listener.
                if (null != listener) {
                    listener.onError(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                }
            }

            @Override
            public void onADStatusChanged() {
            }
        });
    }

    /**
     * true calls onSuccess and false calls onError with empty code and message. Both then call
     * onClosed, and destroy always runs, even without a listener.
     */
    private void handleLoadResult(boolean loadResult) {
        if (null != listener) {
            if (loadResult) {
                this.listener.onSuccess();
                isExposed = false;
            } else {
                this.listener.onError("", "");
            }
            this.listener.onClosed();
        }
        destroy();
    }

    public ActivityHost() {
        instance = this;
    }

    /**
     * Lazily constructs; the constructor stores itself into instance.
     */
    public static ActivityHost getInstance() {
        if (ActivityHost.instance == null) {
            new ActivityHost();
        }
        return instance;
    }

    /**
     * Sets isLoading, initialises the SDK, builds the overlay and then requests the ad. The
     * countdown is started right away rather than after the ad appears.
     */
    public void loadAd(String posId, String appId, String extraParam) {
        isLoading = true;
        Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 252), StringDecryptor.decryptString(new byte[]{}, 220));
        GdtSdkInitializer.initSdk(appId);
        initViews(AdOverlayManager.getInstance().getTopActivity());
        // The field copy is used later by showAd's event callbacks. The load callbacks below use
        // the parameter.
        this.posId = posId;
        new NativeUnifiedAD(AdOverlayManager.getInstance().getApplication(), posId, new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 39), StringDecryptor.decryptString(new byte[]{}, 204));
                // Only the first ad in the list is used. A null or empty list falls through to the
                // failure at the end of this method.
                if (null != list && list.size() > 0 && list.get(0) != null) {
                    AdRequest.report(StringDecryptor.decryptString(new byte[]{}, 209), AdRequest.AdTag.LOADED, posId);
                    final NativeUnifiedADData nativeUnifiedADData = list.get(0);
                    final String url;
                    // getImgUrl takes priority. If it is null, the first entry of getImgList is
                    // used. If neither is available, loading fails.
                    if (nativeUnifiedADData.getImgUrl() != null) {
                        url = nativeUnifiedADData.getImgUrl();
                    } else if (nativeUnifiedADData.getImgList().size() > 0 && nativeUnifiedADData.getImgList().get(0) != null) {
                        url = nativeUnifiedADData.getImgList().get(0);
                    } else {
                        Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 28), StringDecryptor.decryptString(new byte[]{}, 242));
                        handleLoadResult(false);
                        return;
                    }
                    // The image is fetched with the application context, so the download does not
                    // depend on the top activity.
                    ImageLoader.shared().loadImage(AdOverlayManager.getInstance().getApplication(), url, new ImageLoader.LoadCallback() {
                        @Override
                        public void onLoadFail(String s, String s2) {
                            Logger2.logDebugMessage(NativeDecoder.decodeString(new byte[]{}, 13), NativeDecoder.decodeString(new byte[]{}, 15));
                            handleLoadResult(false);
                        }

                        @Override
                        public void onLoadSuccess(String s, Bitmap bitmap) {
                            Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 130), StringDecryptor.decryptString(new byte[]{}, 231));
                            if (null != listener) {
                                listener.onLoaded();
                            } else {
                                AdRequest.report(NativeDecoder.decodeString(new byte[]{}, 212), AdRequest.AdTag.IMAGE_LOADED, posId);
                            }
                            showAd(nativeUnifiedADData, bitmap);
                        }
                    });
                    // Returns so that a successful path does not fall through to
                    // handleLoadResult(false).
                    return;
                }
                handleLoadResult(false);
            }

            @Override
            public void onNoAD(AdError adError) {
                // The SDK error code and message are logged together on one line.
                Logger2.logDebugMessage(NativeDecoder.decodeString(new byte[]{}, 162), NativeDecoder.decodeString(new byte[]{}, 97) + adError.getErrorCode() + NativeDecoder.decodeString(new byte[]{}, 7) + adError.getErrorMsg());
                if (null != listener) {
                    listener.onFail(adError.getErrorCode() + "", adError.getErrorMsg());
                } else {
                    AdRequest.report(NativeDecoder.decodeString(new byte[]{}, 128), AdRequest.AdTag.NO_AD, posId);
                }
                // Besides the failure report above, this closes the overlay.
                handleLoadResult(false);
            }
        }).loadData(1);
        // Runs while the request is still in flight. If the countdown ends first, onFinish closes
        // the overlay.
        adContainer.startCountdown();
        adContainer.bringToFront();
    }


    /**
     * Clears isLoading and detaches the overlay. Nulling rootLayout makes any later showAd return
     * early.
     */
    public void destroy() {
        isLoading = false;
        AdViewUtils.removeFromParent(rootLayout);
        rootLayout = null;
    }
}
