/*
 * Loads and shows Baidu splash ads for AdRequest objects, with support for bidding. loadSplash
 * builds a SplashAd for a request, stores it in adCache under the request id and starts loading.
 * That ad's listener then reports load success, eCPM or failure to the same request. showSplash
 * later takes the ad out of the cache, inflates a container into the host and shows it; exposure,
 * click and close events go to adCallback. A dismiss, skip or landing-page close ends in
 * destroyAd, which tears the ad down on the main thread.
 */
package ad.express;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.Oo.o.Oo.NativeDecoder;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.bytedance.sdk.openadsdk.Inspent;
import com.drarefen.baidu.BaiduAdapter;
import com.rkwh.ztztzs.R;

import java.lang.ref.SoftReference;

import ad.overlay.container.AdOverlayManager;
import ad.overlay.container.AdRequest;
import ad.overlay.container.WebHost;
import app.ads.loader.AdConfigLoader;
import app.asset.cache.Logger2;
import app.asset.cache.MainHandler;
import app.asset.cache.MainThreadRunner;
import app.common.text.StringDecryptor;
import app.ui.AdViewUtils;

/**
 * Baidu 开屏广告加载器
 */
public class SplashAdLoader extends AdBidHelper {

    /**
     * The ad being shown; set by showSplash and cleared by destroyAd after it is destroyed.
     */
    public SplashAd splashAd;
    /**
     * Request of the latest loadSplash call; listener callbacks use the request they captured
     * instead.
     */
    public AdRequest pendingRequest = null;
    /**
     * Request passed to the latest showSplash; it receives shown, click and close notifications,
     * whichever ad raises them.
     */
    public AdRequest adCallback;
    /**
     * Ads not yet shown, keyed by request id: added in loadSplash, removed on failure or when
     * shown, and handed to reportBiddingFail on a lost bid or timeout.
     */
    public android.util.SparseArray<SplashAd> adCache = new android.util.SparseArray<>();
    public ViewGroup adContainer;
    /**
     * Starts null, because adContainer has no value yet when field initializers run. showSplash
     * assigns the inflated container, and destroyAd does nothing until then.
     */
    public ViewGroup splashView = new SoftReference<>(adContainer).get();

    //  通信接口: one for each ad, so that its load and fail reach the request it was loaded for
    public SplashInteractionListener newInteractionListener(final AdRequest request) {
        // Each call makes a new listener bound to one request, so an earlier ad's callbacks cannot
        // complete a newer request.
        return new SplashInteractionListener() {
            // the request this ad was loaded for, not the loader's latest one
            public AdRequest getPendingRequest() { return request; }

            @Override
            public void onAdExposed() {
                if (getAdCallback() != null) {
                    getAdCallback().onShown();
                }
            }

            @Override
            public void onAdCacheSuccess() {
                Logger2.logInfo(BaiduAdapter.TAG, StringDecryptor.decryptString(new byte[]{}, 117));
            }

            @Override
            public void onAdCacheFailed() {
                Logger2.logInfo(BaiduAdapter.TAG, StringDecryptor.decryptString(new byte[]{}, 25));
            }

            @Override
            public void onAdDismissed() {
                Logger2.logInfo(BaiduAdapter.TAG, NativeDecoder.decodeString(new byte[]{}, 133));
                if (getAdCallback() != null) {
                    getAdCallback().notifyClose();
                }
                // After the host is notified, the SDK ad and its view are released on the main
                // thread.
                SplashAdLoader.this.destroyAd();
            }

            @Override
            public void onAdPresent() {
                Logger2.logInfo(BaiduAdapter.TAG, StringDecryptor.decryptString(new byte[]{}, 11));
                getAdCallback().onShown();
                Inspent.tjShowEvent(getAdCallback());
            }

            @Override
            public void onAdFailed(String errorMessage) {
                Logger2.logInfo(BaiduAdapter.TAG, NativeDecoder.decodeString(new byte[]{}, 139) + errorMessage);
                if (getPendingRequest() != null) {
                    // With the entry gone, a later showSplash for this request finds no ad and
                    // reports a load failure.
                    getAdCache().remove(getPendingRequest().getRequestId());
                    getPendingRequest().reportError(NativeDecoder.decodeString(new byte[]{}, 17), NativeDecoder.decodeString(new byte[]{}, 33), StringDecryptor.decryptString(new byte[]{}, 241), errorMessage);
                }
            }

            @Override
            public void onADLoaded() {
                if (getPendingRequest() != null) {
                    Logger2.logInfo(BaiduAdapter.TAG, StringDecryptor.decryptString(new byte[]{}, 172));
                    // The request is marked loaded before the bidding branch, so both outcomes
                    // below start from a loaded request.
                    getPendingRequest().markLoaded();

                    // 竞价逻辑处理
                    if (getPendingRequest().isBidding()) {
                        // Looked up by request id and left in the cache, so showSplash can still
                        // take it.
                        final SplashAd ad = getAdCache().get(getPendingRequest().getRequestId());
                        // The win or loss is decided elsewhere. A win completes the request; a
                        // loss passes the cache and request to reportBiddingFail.
                        getPendingRequest().setAgentListener(new AdRequest.AdAgentListener() {
                            @Override
                            public void onWin() { getPendingRequest().onSuccess(); }

                            @Override
                            public void onFail() { reportBiddingFail(getAdCache(), getPendingRequest()); }
                        });

                        // The SDK gives the eCPM level as a string. For example, "350" is parsed
                        // to 350, sent to tjEvent as "350" and set as the bid price. A missing or
                        // empty level fails the request through onError.
                        if (ad != null && !TextUtils.isEmpty(ad.getECPMLevel())) {
                            int ecpm = Integer.parseInt(ad.getECPMLevel());
                            Inspent.tjEvent(getPendingRequest(), ecpm + "");
                            getPendingRequest().setEcpm(ecpm);
                        } else {
                            getPendingRequest().onError("", NativeDecoder.decodeString(new byte[]{}, 221));
                        }
                    } else {
                        // Non-bidding requests report their preset price and succeed at once.
                        Inspent.tjEvent(getPendingRequest(), getPendingRequest().getPrice() + "");
                        getPendingRequest().onSuccess();
                    }
                }
            }

            @Override
            public void onAdSkip() {
                Logger2.logInfo(BaiduAdapter.TAG, StringDecryptor.decryptString(new byte[]{}, 83));
                if (getAdCallback() != null) {
                    getAdCallback().notifyClose();
                }
                SplashAdLoader.this.destroyAd();
            }

            @Override
            public void onAdClick() {
                Logger2.logInfo(BaiduAdapter.TAG, NativeDecoder.decodeString(new byte[]{}, 4));
                if (getAdCallback() != null) {
                    getAdCallback().onClick();
                }
            }

            @Override
            public void onLpClosed() {
                Logger2.logInfo(BaiduAdapter.TAG, StringDecryptor.decryptString(new byte[]{}, 164));
                if (getAdCallback() != null) {
                    getAdCallback().notifyClose();
                }
                SplashAdLoader.this.destroyAd();
            }
        };
    }

    // 展示开屏广告
    public void showSplash(final AdRequest request, WebHost host) {
        // Set first, so every listener callback after this point reports to this request.
        this.adCallback = request;
        if (host != null && host.getActivity() != null) {
            // Taking the ad out of the cache makes splashAd its only holder. The request cannot
            // show it twice, and destroyAd must destroy it.
            this.splashAd = adCache.get(request.getRequestId());
            adCache.remove(request.getRequestId());

            if (splashAd != null) {
                // 处理竞价成功
                if (request.isBidding() && !TextUtils.isEmpty(splashAd.getECPMLevel())) {
                    // The SDK is told it won only when bidding is on and an eCPM level exists. The
                    // parsed level passes through AdConfigLoader.randomScale085 before it is given
                    // as the price to biddingSuccess.
                    int decEcpm = AdConfigLoader.randomScale085(Integer.parseInt(splashAd.getECPMLevel()));
                    splashAd.biddingSuccess(AdBidHelper.buildParams(StringDecryptor.decryptString(new byte[]{}, 236), true, decEcpm), null);
                }

                Logger2.logInfo(BaiduAdapter.TAG, NativeDecoder.decodeString(new byte[]{}, 243));
                // Inflated from the top activity rather than the host's activity. It is kept in
                // splashView so destroyAd can detach it later.
                splashView = (RelativeLayout) View.inflate(AdOverlayManager.getInstance().getTopActivity(), R.layout.splash_ad_container, null);
                host.attachView(splashView, NativeDecoder.decodeString(new byte[]{}, 163));
                // The container is attached to the host first, then given to the SDK to render
                // into.
                splashAd.show(splashView);
            } else {
                Logger2.logInfo(BaiduAdapter.TAG, StringDecryptor.decryptString(new byte[]{}, 142));
                // Reached when the ad never loaded, already failed or was already shown, since
                // each case leaves no cache entry.
                request.reportLoadFail("", StringDecryptor.decryptString(new byte[]{}, 129));
            }
        } else {
            Logger2.logInfo(BaiduAdapter.TAG, NativeDecoder.decodeString(new byte[]{}, 176));
            // Without a host activity, the cached ad stays in adCache because the removal above is
            // skipped.
            request.reportLoadFail("", StringDecryptor.decryptString(new byte[]{}, 171));
        }
    }

    // 加载开屏广告
    public void loadSplash(AdRequest request) {
        this.pendingRequest = request;
        // A fixed 720 by 1280 size and four extra key/value pairs go with every load.
        RequestParameters params = new RequestParameters.Builder()
                .setHeight(1280)
                .setWidth(720)
                .addExtra(StringDecryptor.decryptString(new byte[]{}, 238), StringDecryptor.decryptString(new byte[]{}, 250))
                .addExtra(NativeDecoder.decodeString(new byte[]{}, 222), StringDecryptor.decryptString(new byte[]{}, 7))
                .addExtra(StringDecryptor.decryptString(new byte[]{}, 61), NativeDecoder.decodeString(new byte[]{}, 253))
                .addExtra(NativeDecoder.decodeString(new byte[]{}, 101), NativeDecoder.decodeString(new byte[]{}, 243))
                .build();

        // Logs the placement id and whether there is no top activity, which the SplashAd
        // constructor below is given.
        Logger2.logInfo(BaiduAdapter.TAG,
                new StringBuilder()
                        .append(request.getPlacementId())
                        .append(StringDecryptor.decryptString(new byte[]{}, 196))
                        .append(AdOverlayManager.getInstance().getTopActivity() == null)
                        .toString()
        );

        SplashAd newSplashAd = new SplashAd(AdOverlayManager.getInstance().getTopActivity(), request.getPlacementId(), params, newInteractionListener(request));
        // Cached before load(), so onADLoaded, which looks the ad up by request id, can find it.
        getAdCache().put(request.getRequestId(), newSplashAd);
        newSplashAd.load();
    }

    /**
     * Handles a timed-out request like a lost bid, through the same reportBiddingFail call the
     * agent listener's onFail uses.
     */
    public void clearTimeOutAd(AdRequest request) {
        reportBiddingFail(getAdCache(), request);
    }

    // 销毁广告
    public void destroyAd() {
        // Runs on the main thread, since it destroys the SDK ad and removes a view from the
        // hierarchy.
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Nothing happens until showSplash has set splashView; without it the ad is
                // neither destroyed nor cleared.
                if (getSplashView() != null) {
                    if (getSplashAd() != null) {
                        getSplashAd().destroy();
                        setSplashAd(null);
                    }
                    // The container is detached but splashView keeps its reference, so a repeated
                    // destroyAd call only repeats the removal.
                    AdViewUtils.removeFromParent(getSplashView());
                }
            }
        });
    }

    // --- Getter/Setter ---
    public AdRequest getPendingRequest() { return pendingRequest; }
    public android.util.SparseArray<SplashAd> getAdCache() { return adCache; }
    public SplashAd getSplashAd() { return splashAd; }
    public SplashAd setSplashAd(SplashAd splashAd) { this.splashAd = splashAd; return splashAd; }
    public AdRequest getAdCallback() { return adCallback; }
    public ViewGroup getSplashView() { return splashView; }
}
