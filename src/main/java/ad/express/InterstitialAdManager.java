/*
 * Loads and shows express interstitial ads for AdRequest objects, keeping each loaded ad in
 * adCache under its request id until it is shown or fails. The SDK listener set in loadAd passes
 * load, cache, exposure, click and close events on to the request. Bidding requests hand their
 * eCPM level to setEcpm and wait for an agent win or loss. Non-bidding requests succeed as soon as
 * the ad is cached. While the shown request has ad type 5, new non-bidding requests wait in
 * pendingList and are loaded one at a time as each ad closes.
 */
package ad.express;

import android.text.TextUtils;
import android.util.SparseArray;

import com.Oo.o.Oo.NativeDecoder;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.bytedance.sdk.openadsdk.Inspent;
import com.drarefen.baidu.BaiduAdapter;

import java.util.ArrayList;
import java.util.List;

import ad.overlay.container.AdOverlayManager;
import ad.overlay.container.AdRequest;
import ad.overlay.container.WebHost;
import app.ads.loader.AdConfigLoader;
import app.asset.cache.Logger2;
import app.common.text.StringDecryptor;

public class InterstitialAdManager extends AdBidHelper {
    /**
     * Keyed by request id; an entry is added in loadAd and removed by showAd or onAdFailed.
     */
    public SparseArray<ExpressInterstitialAd> adCache = new SparseArray<>();
    /**
     * First-in, first-out queue of requests held back while a type 5 ad is on screen; onAdClose
     * loads one entry per close.
     */
    public List<AdRequest> pendingList = new ArrayList<>();
    /**
     * The request most recently passed to showAd; onAdClose sets it back to null.
     */
    public AdRequest currentAd;

    @Override
    public void loadAd(AdRequest adRequest) {
        // While an ad of type 5 is on screen, non-bidding requests wait in the queue
        if (currentAd != null && currentAd.getAdType() == 5) {
            if (!adRequest.isBidding())
                pendingList.add(adRequest);
            // A bidding request that arrives at this point is neither queued nor loaded.
            return;
        }
        // The ad is created for the top activity at load time, but showAd later displays it on the
        // web host's activity.
        ExpressInterstitialAd interstitialAd = new ExpressInterstitialAd(AdOverlayManager.getInstance().getTopActivity(),
                adRequest.getCodeId());
        interstitialAd.setLoadListener(new ExpressInterstitialListener() {
            @Override
            public void onADExposed() {
                adRequest.onShown();
                Inspent.tjShowEvent(adRequest);
            }

            @Override
            public void onADExposureFailed() {
                Logger2.logInfo(BaiduAdapter.TAG, StringDecryptor.decrypt(new byte[]{}, 201));
            }

            @Override
            public void onADLoaded() {
                adRequest.onLoaded();
                // Bidding requests report the ad's eCPM level parsed as an integer, so a level of
                // "350" is sent as "350"; other requests report their own preset price.
                if (adRequest.isBidding()) {
                    if (TextUtils.isEmpty(adCache.get(adRequest.getRequestId()).getECPMLevel())) {
                        Logger2.logDebugMessage(BaiduAdapter.TAG, NativeDecoder.decodeString(new byte[]{}, 24));
                    } else {
                        Inspent.tjEvent(adRequest, Integer.parseInt(adCache.get(adRequest.getRequestId()).getECPMLevel()) + "");
                    }
                } else {
                    Inspent.tjEvent(adRequest, adRequest.getPrice() + "");
                }
                Logger2.logInfo(BaiduAdapter.TAG, StringDecryptor.decrypt(new byte[]{}, 220));
            }


            @Override
            public void onAdCacheFailed() {
                Logger2.logInfo(BaiduAdapter.TAG, StringDecryptor.decrypt(new byte[]{}, 155));
                adRequest.reportFail("", StringDecryptor.decrypt(new byte[]{}, 218));
            }

            @Override
            public void onAdCacheSuccess() {
                Logger2.logInfo(BaiduAdapter.TAG, StringDecryptor.decrypt(new byte[]{}, 138) + adRequest.getRequestId());
                // For bidding, success waits for the agent listener: a win calls onSuccess and a
                // loss goes to reportBiddingFail. A missing ad or an empty eCPM level fails the
                // request instead of setting a price.
                if (adRequest.isBidding()) {
                    ExpressInterstitialAd interstitialAd = adCache.get(adRequest.getRequestId());
                    adRequest.setAgentListener(new AdRequest.AdAgentListener() {
                        @Override
                        public void onFail() {
                            reportBiddingFail(adCache, adRequest);
                        }

                        @Override
                        public void onWin() {
                            adRequest.onSuccess();
                        }
                    });
                    if (interstitialAd != null && !TextUtils.isEmpty(interstitialAd.getECPMLevel())) {
                        int price = Integer.parseInt(interstitialAd.getECPMLevel());
                        adRequest.setEcpm(price);
                    } else {
                        adRequest.reportFail("", NativeDecoder.decodeString(new byte[]{}, 120));
                    }
                } else {
                    adRequest.onSuccess();
                }
            }

            @Override
            public void onAdClick() {
                Logger2.logInfo(BaiduAdapter.TAG, NativeDecoder.decodeString(new byte[]{}, 45));
                adRequest.onClick();
            }

            @Override
            public void onAdClose() {
                Logger2.logInfo(BaiduAdapter.TAG, StringDecryptor.decrypt(new byte[]{}, 37));
                adRequest.onClosed();
                adRequest.onClosed();
                // currentAd is cleared before the queued request is loaded, so the type 5 check in
                // loadAd does not defer that request again.
                currentAd = null;
                if (pendingList.size() > 0) {
                    loadAd(pendingList.get(0));
                    pendingList.remove(0);
                }
            }

            @Override
            public void onAdFailed(int code, String message) {
                Logger2.logInfo(BaiduAdapter.TAG, NativeDecoder.decodeString(new byte[]{}, 125) + message);
                // Dropping the cache entry means a later showAd for this request reports a show
                // failure instead of showing the ad.
                adCache.remove(adRequest.getRequestId());
                adRequest.reportFail(code + "", message);
            }

            @Override
            public void onLpClosed() {
                Logger2.logInfo(BaiduAdapter.TAG, StringDecryptor.decrypt(new byte[]{}, 79));
            }

            @Override
            public void onNoAd(int code, String message) {
                Logger2.logInfo(BaiduAdapter.TAG, code + StringDecryptor.decrypt(new byte[]{}, 126) + message);
            }
        });
        // The ad is stored before load is called, so callbacks that look it up by request id can
        // find it.
        adCache.put(adRequest.getRequestId(), interstitialAd);
        interstitialAd.load();
        Logger2.logInfo(BaiduAdapter.TAG, StringDecryptor.decrypt(new byte[]{}, 23) + adRequest.getRequestId());
    }

    @Override
    public void clearTimeOutAd(AdRequest adRequest) {
        // A timed-out request is reported the same way as a lost bid.
        reportBiddingFail(adCache, adRequest);
    }

    public void showAd(AdRequest adRequest, WebHost webHost) {
        // currentAd is set before the cache lookup, so it also holds a request whose show fails.
        currentAd = adRequest;
        ExpressInterstitialAd interstitialAd = adCache.get(adRequest.getRequestId());
        if (interstitialAd != null) {
            // For a bidding request, the eCPM level is passed through randomScale085. The result
            // goes to biddingSuccess with a true flag before the ad is shown.
            if (adRequest.isBidding() && !TextUtils.isEmpty(interstitialAd.getECPMLevel())) {
                int value = AdConfigLoader.randomScale085(
                        Integer.valueOf(interstitialAd.getECPMLevel()));
                interstitialAd.biddingSuccess(buildParams(StringDecryptor.decrypt(new byte[]{}, 29), true, value), null);
            }
            interstitialAd.show(webHost.getActivity());
        } else {
            adRequest.onShowFailed(NativeDecoder.decodeString(new byte[]{}, 75), StringDecryptor.decrypt(new byte[]{}, 64));
        }
        // The entry is removed on both branches, so each cached ad can be shown at most once.
        adCache.remove(adRequest.getRequestId());
    }
}
