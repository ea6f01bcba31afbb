/*
 * Loads, holds, shows and closes Kuaishou interstitial ads, keyed by the request's slot id in a
 * shared SparseArray. loadInterstitialAd stores the first loaded ad under its slot. For bidding
 * requests, success waits for the auction callbacks; otherwise it is reported at once.
 * showInterstitialAd later reads the same slot, wires interaction callbacks to the request and
 * shows the ad. closeInterstitial, reportFailed and a lost auction each remove the slot entry, so
 * a later show finds nothing and reports a show failure.
 */
package ads.kuaishou.msg;

import android.app.Dialog;
import android.util.SparseArray;

import com.kwad.components.ad.interstitial.b_2;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.bytedance.sdk.openadsdk.Inspent;

import java.lang.reflect.Field;
import java.util.List;

import ad.overlay.container.AdRequest;
import ad.overlay.container.WebHost;
import app.ads.loader.AdConfigLoader;
import app.asset.cache.Logger2;
import app.promo.host.PromoManager;

import static com.host.app.LogConfig.TAG;

public class InterstitialAdAgent {

    /**
     * Maps a slot id to its loaded ad. Each slot holds at most one ad, and a new load for the same
     * slot replaces the old one.
     */
    public SparseArray<KsInterstitialAd> ads = new SparseArray<>();

    /**
     * Reused by reportFailed for every bidding failure, so its winEcpm is overwritten on each
     * call.
     */
    public AdExposureFailedReason failReason;

    public InterstitialAdAgent() {
        if (failReason == null) {
            failReason = new AdExposureFailedReason();
        }
    }

    public void closeInterstitial(final AdRequest request) {

        Logger2.logDebug(TAG, "KsInterstitialAdAgent closeIntersitial");

        // 直接关闭正在播放的全屏
        KsInterstitialAd ad = ads.get(request.getSlotId());
        // The entry is removed before the dialog check. The slot is cleared even when the ad is
        // not the expected SDK class or no dialog is found.
        ads.remove(request.getSlotId());
        if (ad instanceof b_2) {
            // Reads the SDK implementation's private field by reflection. If it holds a Dialog,
            // dismissing it closes the ad, and the request gets close then dismiss callbacks, the
            // same order onPageDismiss uses.
            Object popupDialog = getPrivateField(b_2.class, ad, "hW");
            if (popupDialog instanceof Dialog) {
                ((Dialog) popupDialog).dismiss();
                request.onClosed();
                request.onDismissed();
            }
        }

    }

    /**
     * Returns the value of the named field declared directly on the given class, without searching
     * superclasses. Returns null, after printing the exception, when the field is absent or cannot
     * be read.
     */
    public Object getPrivateField(Class className, Object object, String fieldName) {
        try {
            Field field = className.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(object);
        } catch (IllegalAccessException | NoSuchFieldException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void reportFailed(AdRequest request) {
        KsInterstitialAd ad = ads.get(request.getSlotId());
        // Only bidding requests report an exposure failure. They use reason code 2 and a winning
        // price that AdConfigLoader.randomScale085 derives from this ad's eCPM. The slot is
        // cleared either way.
        if (request.isBidding()) {
            failReason.winEcpm = AdConfigLoader.randomScale085(ad.getECPM());
            ad.reportAdExposureFailed(2, failReason);
        }
        ads.remove(request.getSlotId());
    }

    public void loadInterstitialAd(final AdRequest request) {

        long posId = Long.parseLong(request.getAdPosId());
        KsScene scene = new KsScene.Builder(posId).build();

        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {

            @Override
            public void onRequestResult(int adNumber) {
                Logger2.logDebugMessage(TAG, "KsInterstitialAdAgent " + "   Intersitial video  onRequestResult " + adNumber);
            }

            @Override
            public void onError(int code, String msg) {
                Logger2.logDebugMessage(TAG, "KsInterstitialAdAgent " + "   Intersitial video load fail,errorCode=" + code + "errorMsg=" + msg);
                request.reportLoadError("" + code, msg);
            }

            @Override
            public void onInterstitialAdLoad(final List<KsInterstitialAd> list) {
                request.onLoadSuccess();
                // A null or empty list is reported as a load error with an empty code, even though
                // onLoadSuccess already ran.
                if (list != null && list.size() > 0) {
                    KsInterstitialAd ad = list.get(0);
                    if (request.isBidding()) {
                        Inspent.tjEvent(request, ad.getECPM() + "");
                    } else {
                        Inspent.tjEvent(request, request.getFallbackEcpm() + "");
                    }

                    // Stored before the bidding branch so showInterstitialAd can find the ad, and
                    // onFail can remove it again.
                    ads.put(request.getSlotId(), ad);
                    if (request.isBidding()) {
                        // For bidding, success is deferred: onWin reports it, while onFail drops
                        // the ad and reports the loss with a fresh reason. setEcpm gives the
                        // request the ad's eCPM for the auction.
                        request.setAgentListener(new AdRequest.AdAgentListener() {

                            @Override
                            public void onWin() {
                                Logger2.logDebugMessage(TAG, "KSAgent " + "    Full screen video  onWin ");
                                request.onSuccess();
                            }

                            @Override
                            public void onFail() {
                                ads.remove(request.getSlotId());
                                Logger2.logDebugMessage(TAG, "KSAgent " + "    Full screen video  onFail ");
                                //竞败需要上报失败原因
                                AdExposureFailedReason reason = new AdExposureFailedReason();
                                reason.winEcpm = AdConfigLoader.randomScale085(ad.getECPM());
                                ad.reportAdExposureFailed(2, reason);
                            }
                        });
                        request.setEcpm(ad.getECPM());
                    } else {
                        request.onSuccess();
                    }

                    Logger2.logInfo(TAG, "KsInterstitialAdAgent " + "   Intersitial load success");
                } else {
                    request.reportLoadError("", "Ad data is null");
                }
            }
        });

    }

    public final boolean isPlaqueVideo(AdRequest request) {
        String adName = request.getAdName();
        // Matches the names exactly. Either name starts the video with sound off.
        return adName.equals("plaquevideo_plaque") || adName.equals("rewardvideo_plaque");
    }

    public void showInterstitialAd(final AdRequest request, WebHost container) {

        KsInterstitialAd ad = ads.get(request.getSlotId());

        //videoSoundEnable 控制全屏视频的初始化音频打开设置
        KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                .videoSoundEnable(!isPlaqueVideo(request)).build();

        if (ad != null) {
            // Before showing, bidding ads get a bid eCPM that AdConfigLoader.toBidEcpm converts
            // from their own eCPM.
            if (request.isBidding()) {
                ad.setBidEcpm(AdConfigLoader.toBidEcpm(ad.getECPM()));
            }

            ad.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {

                @Override
                public void onAdClicked() {
                    Logger2.logInfo(TAG, "KsInterstitialAdAgent " + "   ksInterstitialAd video click");
                    request.onClick();
                }

                @Override
                public void onAdShow() {
                    request.onShown();
                }

                @Override
                public void onSkippedAd() {
                    Logger2.logInfo(TAG, "KsInterstitialAdAgent " + "   ksInterstitialAd Skip");
                }

                @Override
                public void onVideoPlayEnd() {
                    Logger2.logInfo(TAG, "KsInterstitialAdAgent " + "   ksInterstitialAd play end");
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    Logger2.logInfo(TAG, "KsInterstitialAdAgent " + "   Full screen video play error,errorCode=" + code + ",extra" + extra);
                    request.onShowFailed("" + code, "" + extra);
                }

                @Override
                public void onVideoPlayStart() {
                    Logger2.logInfo(TAG, "KsInterstitialAdAgent " + "   ksInterstitialAd play Start");
                }

                // The request is closed and dismissed when the page is dismissed; onAdClosed below
                // only logs.
                @Override
                public void onPageDismiss() {
                    request.onClosed();
                    Logger2.logInfo(TAG, "KsInterstitialAdAgent " + "   ksInterstitialAd onPageDismiss");
                    request.onDismissed();
                }

                @Override
                public void onAdClosed() {
                    Logger2.logInfo(TAG, "KsInterstitialAdAgent " + "   ksInterstitialAd video closed");
                }
            });

            // The container's activity only gates the show; the ad is displayed on the activity
            // PromoManager reports as last. When the gate fails, nothing is reported to the
            // request.
            if (container != null && container.getActivity() != null) {
                Inspent.tjShowEvent(request);
                Logger2.logDebug(TAG, "KsInterstitialAdAgent show with Activity : " + PromoManager.getInstance().getLastActivity());
                ad.showInterstitialAd(PromoManager.getInstance().getLastActivity(), config);
            } else {
                Logger2.logInfo(TAG, "KsInterstitialAdAgent " + "   container is null");
            }
        } else {
            Logger2.logDebugMessage(TAG, "KsInterstitialAdAgent " + "   Video is null or is not enable");
            request.onShowFailed("", "Video is null or is not enable");
        }
    }

}
