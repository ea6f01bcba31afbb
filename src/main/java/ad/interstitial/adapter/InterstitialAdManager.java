/*
 * Loads, keeps and shows full-screen interstitial ads, one per request, keyed by the request's ad
 * id. loadAd builds an ad on the current top activity, stores it in the ads map, applies video
 * options and starts the load; SDK callbacks then drive the request through loaded, success or
 * fail, bidding price, exposure, click, close and reward. Once loading is under way, show looks
 * the ad up, reports the win and displays it, or reports an error, and then always removes the
 * entry. openedFlags is shared by the open and close callbacks so that close knows whether the ad
 * was opened first.
 */
package ad.interstitial.adapter;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.Oo.o.Oo.NativeDecoder;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.ADRewardListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

import ad.overlay.container.AdOverlayManager;
import ad.overlay.container.AdRequest;
import ad.overlay.container.WebHost;
import app.asset.cache.Logger2;
import app.common.text.StringDecryptor;

/**
 * Builds on AdReporter, whose reportWin and reportLoss take the ads map together with the request.
 */
public class InterstitialAdManager extends AdReporter {
    /**
     * Ads indexed by request ad id: filled by loadAd, read by the callbacks and by show, and
     * cleared by show or onNoAD.
     */
    private final SparseArray<UnifiedInterstitialAD> ads = new SparseArray<>();
    /**
     * Per ad id, whether onADOpened fired: reset to false when the load completes, set true on
     * open, deleted on close.
     */
    private final SparseBooleanArray openedFlags = new SparseBooleanArray();

    /**
     * Runs before loadFullScreenAD so these options apply to that load; it plays muted with
     * autoplay always, without a detail page, and sets minimum and maximum video durations of 5
     * and 60.
     */
    private void configureVideo(UnifiedInterstitialAD ad) {
        VideoOption config = new VideoOption.Builder()
                .setAutoPlayMuted(true)
                .setEnableDetailPage(false)
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS)
                .setNeedCoverImage(true)
                .setNeedProgressBar(true)
                .build();
        ad.setVideoOption(config);
        ad.setMinVideoDuration(5);
        ad.setMaxVideoDuration(60);
    }

    /**
     * Hands the losing request to AdReporter together with the map, so the ad can be looked up by
     * the request.
     */
    public void onLoss(AdRequest request) {
        reportLoss(ads, request);
    }

    /**
     * Whatever the outcome, the entry is removed at the end, so a second show for the same ad id
     * takes the error path.
     */
    public void show(AdRequest request, WebHost host) {
        Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 213), StringDecryptor.decryptString(new byte[]{}, 70));
        UnifiedInterstitialAD ad = ads.get(request.getAdId());
        // A live host activity is needed because showFullScreenAD takes that activity.
        if (ad != null && host != null && host.getActivity() != null) {
            // The win is reported before the ad is displayed.
            reportWin(ads, request);
            ad.showFullScreenAD(host.getActivity());
        } else {
            request.notifyError(NativeDecoder.decodeString(new byte[]{}, 69), NativeDecoder.decodeString(new byte[]{}, 58));
        }
        // Reached on both branches.
        ads.remove(request.getAdId());
    }

    /**
     * Wins are reported from show through reportWin, so this hook does nothing.
     */
    @Override
    public void onWin(AdRequest request) {
    }

    /**
     * If there is no usable top activity, no ad is created and the request receives no callback
     * from this method.
     */
    public void loadAd(final AdRequest request) {
        Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 91), NativeDecoder.decodeString(new byte[]{}, 176) + request.getPosId() + (AdOverlayManager.getInstance().getTopActivity() == null));
        Activity activity = AdOverlayManager.getInstance().getTopActivity();
        // Activity.isDestroyed exists only from API 17, so older versions check isFinishing alone.
        if (activity != null && !activity.isFinishing() && (Build.VERSION.SDK_INT < 17 || !activity.isDestroyed())) {
            UnifiedInterstitialAD ad = new UnifiedInterstitialAD(activity, request.getPosId(), new UnifiedInterstitialADListener() {
                // Reports the load result, going through bidding when the request is a bidding one
                public void onADLoaded() {
                    // Clears any earlier open state for this ad id once the ad counts as loaded.
                    openedFlags.put(request.getAdId(), false);
                    UnifiedInterstitialAD loadedAd = ads.get(request.getAdId());
                    // For bidding requests, success is not sent here; the request either gets a
                    // price or fails.
                    if (request.isBidding()) {
                        AdRequest target;
                        String message;
                        if(loadedAd == null) {
                            target = request;
                            message = StringDecryptor.decryptString(new byte[]{}, 235);
                        }
                        else {
                            // A value of -1 is taken as no price from the SDK.
                            int ecpm = loadedAd.getECPM();
                            // Installed before the price is set: losing the auction reports a loss
                            // for this ad, and winning it sends the success notification.
                            request.setAgentListener(new AdRequest.AdAgentListener() {
                                @Override  // ad.overlay.container.AdRequest$AdAgentListener
                                public void onFail() {
                                    Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 116), NativeDecoder.decodeString(new byte[]{}, 181));
                                    InterstitialAdManager.this.reportLoss(ads, request);
                                }

                                @Override  // ad.overlay.container.AdRequest$AdAgentListener
                                public void onWin() {
                                    Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 18), StringDecryptor.decryptString(new byte[]{}, 136));
                                    request.notifySuccess();
                                }
                            });
                            // With an ECPM of 350 the request gets 350 and this method returns,
                            // leaving success to the agent's onWin; with -1 the code falls through
                            // to notifyFail.
                            if (ecpm != -1) {
                                request.setEcpm(ecpm);
                                return;
                            }

                            target = request;
                            message = NativeDecoder.decodeString(new byte[]{}, 105);
                        }

                        // Both failure cases send an empty code string with their message.
                        target.notifyFail("", message);
                        return;
                    }

                    // Non-bidding requests succeed as soon as the ad is loaded.
                    request.notifySuccess();
                }

                @Override
                public void onADClicked() {
                    Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 24), NativeDecoder.decodeString(new byte[]{}, 129) + request.getAdId());
                    request.onClick();
                }

                @Override
                public void onADClosed() {
                    Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 245), StringDecryptor.decryptString(new byte[]{}, 166));
                    // SparseBooleanArray.get returns false for an id never stored, so this branch
                    // runs only after onADOpened.
                    if (openedFlags.get(request.getAdId())) {
                        request.onClosed();
                    }
                    // Removing the flag keeps it from carrying over to a later ad that reuses the
                    // same id.
                    openedFlags.delete(request.getAdId());
                    request.onClosed();
                    // close and destroy run only if the ad is still registered under this id.
                    UnifiedInterstitialAD closedAd = ads.get(request.getAdId());
                    if (closedAd != null) {
                        Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 158), StringDecryptor.decryptString(new byte[]{}, 253));
                        closedAd.close();
                        closedAd.destroy();
                    }
                }

                @Override
                public void onADExposure() {
                    Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 92), StringDecryptor.decryptString(new byte[]{}, 62) + request.getAdId());
                    request.onShown();
                    // Each exposure also queues a report flush for the request.
                    ReportManager.scheduleFlush(request);
                }

                @Override
                public void onADLeftApplication() {
                }

                @Override
                public void onADOpened() {
                    Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 192), NativeDecoder.decodeString(new byte[]{}, 100) + request.getAdId());
                    // Read later by onADClosed.
                    openedFlags.put(request.getAdId(), true);
                }

                @Override
                public void onADReceive() {
                    // onLoaded fires before any success or fail that onADLoaded sends.
                    request.onLoaded();
                    UnifiedInterstitialAD receivedAd = ads.get(request.getAdId());
                    // The extra value is copied to the request only when the extra-info map exists
                    // and holds a non-empty string under that key.
                    if (receivedAd != null && receivedAd.getExtraInfo() != null && !TextUtils.isEmpty((String) receivedAd.getExtraInfo().get(NativeDecoder.decodeString(new byte[]{}, 60)))) {
                        request.setExtra(NativeDecoder.decodeString(new byte[]{}, 38), (String) receivedAd.getExtraInfo().get(StringDecryptor.decryptString(new byte[]{}, 201)));
                    }
                    if (receivedAd != null) {
                        String apkInfoUrl = receivedAd.getApkInfoUrl();
                        Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 199), StringDecryptor.decryptString(new byte[]{}, 123) + apkInfoUrl);
                        AdRequest target = request;
                        StringBuilder builder = new StringBuilder();
                        // Bidding requests report the SDK's ECPM and others report the request's
                        // own ecpm, so a bidding ad priced at 120 is reported as "120".
                        builder.append((request.isBidding() ? receivedAd.getECPM() : request.getEcpm()));
                        builder.append("");
                        ReportManager.addReport(target, apkInfoUrl, builder.toString());
                    }
                    // Ads of pattern type 2 do not call onADLoaded here; they reach it through
                    // onVideoCached.
                    if (receivedAd != null && receivedAd.getAdPatternType() != 2) {
                        this.onADLoaded();
                    }
                }

                @Override
                public void onNoAD(AdError error) {
                    Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 175), StringDecryptor.decryptString(new byte[]{}, 176) + error.getErrorCode() + StringDecryptor.decryptString(new byte[]{}, 215) + error.getErrorMsg());
                    // The numeric error code is passed as a string, and the ad is dropped so a
                    // later show for this id reports an error.
                    request.notifyFail(String.valueOf(error.getErrorCode()), error.getErrorMsg());
                    ads.remove(request.getAdId());
                }

                @Override
                public void onRenderFail() {
                    Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 148), StringDecryptor.decryptString(new byte[]{}, 174) + request.getAdId());
                }

                @Override
                public void onRenderSuccess() {
                    Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 97), NativeDecoder.decodeString(new byte[]{}, 41) + request.getAdId());
                }

                @Override
                public void onVideoCached() {
                    // Completes loading for ads whose video had to be cached first.
                    onADLoaded();
                }
            });
            // Registered before the load starts so that every callback can find the ad by its id.
            ads.put(request.getAdId(), ad);
            configureVideo(ad);
            ad.loadFullScreenAD();
            // The media listener only logs the video lifecycle and changes no state.
            ad.setMediaListener(new UnifiedInterstitialMediaListener() {
                @Override
                public void onVideoComplete() {
                    Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 134), StringDecryptor.decryptString(new byte[]{}, 17));
                }

                @Override
                public void onVideoError(AdError error) {
                    Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 134), NativeDecoder.decodeString(new byte[]{}, 1) + error.getErrorCode() + NativeDecoder.decodeString(new byte[]{}, 85) + error.getErrorMsg());
                }

                @Override
                public void onVideoInit() {
                    Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 144), StringDecryptor.decryptString(new byte[]{}, 66));
                }

                @Override
                public void onVideoLoading() {
                    Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 244), NativeDecoder.decodeString(new byte[]{}, 190));
                }

                @Override
                public void onVideoPageClose() {
                    Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 85), StringDecryptor.decryptString(new byte[]{}, 91));
                }

                @Override
                public void onVideoPageOpen() {
                    Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 127), NativeDecoder.decodeString(new byte[]{}, 235));
                }

                @Override
                public void onVideoPause() {
                    Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 113), NativeDecoder.decodeString(new byte[]{}, 229));
                }

                @Override
                public void onVideoReady(long time) {
                    Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 60), StringDecryptor.decryptString(new byte[]{}, 4) + time);
                }

                @Override
                public void onVideoStart() {
                    Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 156), StringDecryptor.decryptString(new byte[]{}, 92));
                }
            });
            // A reward from the SDK is passed straight to the request; the map's content is only
            // logged.
            ad.setRewardListener(new ADRewardListener() {
                @Override
                public void onReward(Map<String, Object> map) {
                    Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 250), NativeDecoder.decodeString(new byte[]{}, 204) + map.get(NativeDecoder.decodeString(new byte[]{}, 140)));
                    request.onReward();
                }
            });
        }
    }
}
