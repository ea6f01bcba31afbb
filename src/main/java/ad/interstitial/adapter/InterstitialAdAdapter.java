/*
 * Wraps the Tencent ad SDK's unified interstitial ad behind the AdCallback contract, with one ad
 * per request id. loadAd builds an ad on the current top activity, stores it in the ads map and
 * starts loading. SDK callbacks then look the ad up by id to record prices, signal success or
 * errors, and track opening and closing in openFlags. show and close act on whatever ad is stored
 * under the request id, so loadAd must have run for that id first.
 */
package ad.interstitial.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseArray;

import com.Oo.o.Oo.NativeDecoder;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import ad.overlay.container.AdOverlayManager;
import ad.overlay.container.AdRequest;
import ad.overlay.container.WebHost;
import app.asset.cache.Logger2;
import app.common.text.StringDecryptor;
import app.promo.host.PromoManager;

/**
 * 插屏广告
 */
public class InterstitialAdAdapter extends AdCallback {
    /**
     * Ads keyed by request id. loadAd puts an entry before loading, onNoAD removes it, and show,
     * close and the listener callbacks read it.
     */
    private final SparseArray<UnifiedInterstitialAD> ads = new SparseArray<>();
    /**
     * Per-request open state: false after a successful render, true once the SDK reports the ad
     * opened. onADClosed removes the entry only when it is true.
     */
    private final SparseArray<Boolean> openFlags = new SparseArray<>();

    /**
     * Applies a default video option and a maximum video duration of 10, then attaches a media
     * listener whose callbacks only write log lines. Nothing here affects load or display results.
     */
    private void configureAd(UnifiedInterstitialAD ad) {
        Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 224), NativeDecoder.decodeString(new byte[]{}, 84));
        ad.setVideoOption(new VideoOption.Builder().build());
        ad.setMaxVideoDuration(10);
        ad.setMediaListener(new UnifiedInterstitialMediaListener() {
            @Override
            public void onVideoInit() {
                Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 96), NativeDecoder.decodeString(new byte[]{}, 173));
            }

            @Override
            public void onVideoLoading() {
                Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 240), StringDecryptor.decryptString(new byte[]{}, 237));
            }

            @Override
            public void onVideoReady(long duration) {
                // The reported duration is appended to a decoded prefix purely for logging.
                String content =  NativeDecoder.decodeString(new byte[]{}, 245) + duration;
                Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 120), content);

            }

            @Override
            public void onVideoStart() {
                Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 59), NativeDecoder.decodeString(new byte[]{}, 159));
            }

            @Override
            public void onVideoPause() {
                Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 48), StringDecryptor.decryptString(new byte[]{}, 215));
            }

            @Override
            public void onVideoComplete() {
                Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 64), NativeDecoder.decodeString(new byte[]{}, 127));
            }

            @Override
            public void onVideoError(AdError error) {
                // Error code and message are joined with decoded separators into one log line.
                String content =  NativeDecoder.decodeString(new byte[]{}, 10) + error.getErrorCode() + NativeDecoder.decodeString(new byte[]{}, 120) + error.getErrorMsg();
                Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 57), content);
            }

            @Override
            public void onVideoPageOpen() {
                Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 124), StringDecryptor.decryptString(new byte[]{}, 194));
            }

            @Override
            public void onVideoPageClose() {
                Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 42), StringDecryptor.decryptString(new byte[]{}, 241));
            }
        });

    }

    @Override
    public void preload(AdRequest request) {
        // Closes any ad already stored for this id, then passes the whole map and the request to
        // reportLoss.
        close(request);
        reportLoss(ads, request);
    }

    @Override
    public void show(AdRequest request, WebHost webHost) {
        // Fails with an error when no ad is stored for the id or the host lacks an activity. The
        // host's activity is only checked; the ad is shown on the activity PromoManager last
        // recorded.
        UnifiedInterstitialAD ad = ads.get(request.getId());
        if (ad == null || webHost == null || webHost.getActivity() == null) {
            request.onError("", NativeDecoder.decodeString(new byte[]{}, 248));
            return;
        }
        // reportWin runs before display starts.
        reportWin(ads, request);
        ad.show(PromoManager.getInstance().getLastActivity());
    }

    @Override
    public void close(AdRequest request) {
        // Any Throwable from the SDK close is caught and logged at debug level, so close never
        // throws to the caller.
        try {
            if (ads.get(request.getId()) != null) {
                ads.get(request.getId()).close();
            }
        } catch (Throwable e) {
            String content =  NativeDecoder.decodeString(new byte[]{}, 131) + e.getMessage();
            Logger2.logDebugMessage(StringDecryptor.decryptString(new byte[]{}, 178), content);
        }

    }

    @Override
    public void loadAd(AdRequest request) {
        // The log line records whether the top activity is null (true/false) after the placement
        // id.
        String content =  StringDecryptor.decryptString(new byte[]{}, 61) + request.getPlacementId() + (AdOverlayManager.getInstance().getTopActivity() == null);
        Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 94), content);
        Activity activity = AdOverlayManager.getInstance().getTopActivity();
        // With no usable activity the method returns without calling any request callback, so the
        // request gets neither an error nor a load notice.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Activity.isDestroyed exists only from API 17, hence the version check before calling it.
        if (android.os.Build.VERSION.SDK_INT >= 17 && activity.isDestroyed()) {
            return;
        }
        // Every callback captures this request and finds the ad through ads by request id rather
        // than through the constructor result.
        UnifiedInterstitialAD ad = new UnifiedInterstitialAD(activity, request.getPlacementId(), new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                String content =  NativeDecoder.decodeString(new byte[]{}, 254) + request.getId();
                Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 10), content);
                // onLoaded is signalled before the lookup, so it fires even if the ad is no longer
                // stored.
                request.onLoaded();
                UnifiedInterstitialAD ad = ads.get(request.getId());
                if (ad != null) {
                    // The apk info URL becomes the key passed to ReportManager.addReport and is
                    // logged after a decoded prefix.
                    final String advMd5 = ad.getApkInfoUrl();
                    if (ad != null && ad.getExtraInfo() != null && !TextUtils.isEmpty((String) ad.getExtraInfo().get(NativeDecoder.decodeString(new byte[]{}, 41)))) {
                        request.putExtra(StringDecryptor.decryptString(new byte[]{}, 196), (String) ad.getExtraInfo().get(NativeDecoder.decodeString(new byte[]{}, 145)));
                    }

                    String advSigKey =  StringDecryptor.decryptString(new byte[]{}, 30) + advMd5;
                    Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 179), advSigKey);
                    // The reported price is a string. Bidding requests use the SDK eCPM, for
                    // example 350 becomes "350", while others use the request's preset price.
                    if (request.isBidding()) {
                        ReportManager.addReport(request, advMd5, ad.getECPM() + "");
                    } else {
                        ReportManager.addReport(request, advMd5, request.getPrice() + "");
                    }
                }

            }

            @Override
            public void onADExposure() {
                String content =  StringDecryptor.decryptString(new byte[]{}, 82) + request.getId();
                Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 85), content);
                request.onShown();
                // An exposure both notifies the request and schedules a flush of the reports
                // queued at receive time.
                ReportManager.scheduleFlush(request);
            }

            @Override
            public void onADClicked() {
                String content =  NativeDecoder.decodeString(new byte[]{}, 25) + request.getId();
                Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 27), content);
                request.onClick();
            }

            @Override
            public void onADOpened() {
                String content =  StringDecryptor.decryptString(new byte[]{}, 71) + request.getId();
                Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 235), content);
                // Marks the ad as opened so onADClosed knows to clear the flag.
                openFlags.put(request.getId(), true);
            }

            @Override
            public void onADClosed() {
                Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 161), StringDecryptor.decryptString(new byte[]{}, 47));
                // Clearing the flag here means a later close for the same id with no new open
                // takes only the unconditional path below.
                if (openFlags.get(request.getId()) != null && openFlags.get(request.getId())) {
                    openFlags.remove(request.getId());
                    request.onClosed();
                }
                request.onClosed();
                // The stored ad is closed and destroyed, but its map entry stays until a later
                // loadAd for the same id replaces it or onNoAD removes it.
                UnifiedInterstitialAD ad = ads.get(request.getId());
                if (ad != null) {
                    Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 97), NativeDecoder.decodeString(new byte[]{}, 63));
                    ad.close();
                    ad.destroy();
                }
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onNoAD(AdError adError) {
                // Removing the entry makes a later show for this id fail with an error instead of
                // using an ad that never loaded.
                ads.remove(request.getId());
                String content =  StringDecryptor.decryptString(new byte[]{}, 165) + adError.getErrorCode() + StringDecryptor.decryptString(new byte[]{}, 146) + adError.getErrorMsg();
                Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 238), content);
                request.reportError(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
            }

            @Override
            public void onRenderSuccess() {
                // Bidding requests need the stored ad and a price before success. Non-bidding ones
                // call onSuccess at once.
                UnifiedInterstitialAD adItem = ads.get(request.getId());
                boolean isBidding = request.isBidding();
                if (isBidding) {
                    if (adItem == null) {
                        request.reportError("", StringDecryptor.decryptString(new byte[]{}, 233));
                        return;
                    }
                    final int price = adItem.getECPM();
                    // The agent listener decides the outcome later: onFail hands the map to
                    // reportLoss, and onWin calls onSuccess.
                    request.setAgentListener(new AdRequest.AdAgentListener() {
                        @Override
                        public void onFail() {
                            Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 112), StringDecryptor.decryptString(new byte[]{}, 171));
                            SparseArray<UnifiedInterstitialAD> ads = InterstitialAdAdapter.this.ads;
                            InterstitialAdAdapter.this.reportLoss(ads, request);
                        }

                        @Override
                        public void onWin() {
                            Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 141), StringDecryptor.decryptString(new byte[]{}, 10));
                            request.onSuccess();
                        }
                    });
                    // An eCPM of -1 is treated as no price. It reports an error and returns before
                    // openFlags is set, while 350 would call setEcpm(350).
                    if (price != -1) {
                        request.setEcpm(price);
                    } else {
                        request.reportError("", NativeDecoder.decodeString(new byte[]{}, 224));
                        return;
                    }
                } else {
                    request.onSuccess();
                }
                // Reached only when rendering led to success or a recorded price, leaving the ad
                // marked as rendered but not yet opened.
                openFlags.put(request.getId(), false);
            }

            @Override
            public void onRenderFail() {
            }

            @Override
            public void onVideoCached() {
                Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 126), NativeDecoder.decodeString(new byte[]{}, 252));
            }
        });
        // Stored before loadAD so callbacks can find the ad by id. Any earlier ad under the same
        // id is replaced.
        ads.put(request.getId(), ad);
        configureAd(ad);
        // Loading starts only after configureAd, so the video settings are in place before the
        // request goes out.
        ad.loadAD();
    }

}
