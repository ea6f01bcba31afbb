/*
 * Routes ad requests from the shared base adapter to one manager object per ad format, after
 * setting a privacy option and starting the SDK with the configured app key. init must run first,
 * because it creates the six per-format agents that loadAD, openAD, clearTimeOutAd and closeAD
 * call. Splash and activity-host work goes through shared singletons that init never creates. Each
 * request method reads the request's type string, picks a branch by its hash and confirms the
 * exact name before calling one agent. A given hash maps to the same agent in all four methods,
 * and unmatched types are ignored.
 */
package com.synovan.gdt;

import android.app.Activity;

import com.Oo.o.Oo.NativeDecoder;
import com.qq.e.comm.managers.setting.GlobalSetting;

import java.util.HashMap;
import java.util.Map;

import app.common.text.StringDecryptor;
import ad.interstitial.adapter.BannerManager;
import ad.interstitial.adapter.GdtSdkInitializer;
import ad.interstitial.adapter.InterstitialAdAdapter;
import ad.interstitial.adapter.InterstitialAdManager;
import ad.interstitial.adapter.ActivityHost;
import ad.interstitial.adapter.NativeAdLoader;
import ad.interstitial.adapter.NativeAdManager;
import ad.interstitial.adapter.RewardVideoLoader;
import ad.interstitial.adapter.SplashAdManager;
import app.asset.cache.Logger2;
import ad.overlay.container.AdBaseAdapter;
import ad.overlay.container.AdRequest;
import ad.overlay.container.ConfigStore;
import ad.overlay.container.WebHost;

public class GdtAdapter extends AdBaseAdapter {
    /**
     * Public, and decoded once when the class is initialized.
     */
    public static final String TAG = NativeDecoder.decodeString(new byte[]{}, 129);
    private static final String adapterName = NativeDecoder.decodeString(new byte[]{}, 146);
    /**
     * These six agents are assigned only in init and stay null until then, so every dispatch
     * method depends on init having run.
     */
    private RewardVideoLoader mGDTVideoAgent;
    private NativeAdLoader mGDTNativeExpressAgent;//原生模板广告
    private NativeAdManager mGDTMsgNativeAgent;//信息流广告
    private InterstitialAdAdapter mGDTPlaqueAgent;//插屏
    private BannerManager mGDTBannerAgent;//横幅
    private InterstitialAdManager mGDTPlaqueVideoAgent;

    @Override
    public String getName() {
        // Decoded again on every call; the result is not cached.
        return StringDecryptor.decryptString(new byte[]{}, 96);
    }

    @Override
    public boolean init(Activity activity) {
        // super.init runs before the agents are created. Its return value is discarded, and this
        // method always returns true.
        super.init(activity);
        mGDTVideoAgent = new RewardVideoLoader();
        mGDTNativeExpressAgent = new NativeAdLoader();
        mGDTMsgNativeAgent = new NativeAdManager();
        mGDTPlaqueAgent = new InterstitialAdAdapter();
        mGDTPlaqueVideoAgent = new InterstitialAdManager();
        mGDTBannerAgent = new BannerManager();

        return true;
    }

    @Override
    public void loadAdSource(ConfigStore configStore) {
        // Builds a one-entry map whose single key is set to false and hands it to GlobalSetting
        // before initSdk runs, so the setting is in place when the SDK starts with the app key
        // taken from configStore.
        Map<String, Boolean> personalizationMap = new HashMap<String, Boolean>();
        personalizationMap.put(NativeDecoder.decodeString(new byte[]{}, 95), false);
        GlobalSetting.setAgreeReadPrivacyInfo(personalizationMap);
        Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 5), StringDecryptor.decryptString(new byte[]{}, 59));
        GdtSdkInitializer.initSdk(configStore.getAppKey());
    }

    @Override
    public void openSplash(String openId, String type, String adSourceId, String provider) {
        // provider must be non-null, since equals is called on it. When it matches the one decoded
        // name, the splash manager shows the splash directly; any other provider goes to the
        // activity host's loadAd with the same three arguments.
        if (provider.equals(NativeDecoder.decodeString(new byte[]{}, 183))) {
            Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 54), NativeDecoder.decodeString(new byte[]{}, 205));
            SplashAdManager.getInstance().showSplash(openId, type, adSourceId);
        } else {
            Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 172), StringDecryptor.decryptString(new byte[]{}, 179));
            ActivityHost.getInstance().loadAd(openId, type, adSourceId);
        }
    }

    @Override
    public boolean onBackPressed() {
        // The non-short-circuit OR reads both singleton flags. The result is true if the splash
        // manager is showing or the activity host is loading, and false only when both flags are
        // false.
        return SplashAdManager.getInstance().isShowing | ActivityHost.getInstance().isLoading;
    }

    @Override
    public void loadAD(AdRequest request) {
        // getType must not return null, because hashCode is called on it below.
        String format = request.getType();
        Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 249), NativeDecoder.decodeString(new byte[]{}, 27) + format);
        // Dispatch by ad type: the hash selects the branch, the exact name must match too
        switch (format.hashCode()) {
            // Both -1733298371 and 433879839 lead to mGDTPlaqueVideoAgent.loadAd, so two type
            // names share one loader.
            case -1733298371:
                if (format.equals(StringDecryptor.decryptString(new byte[]{}, 162))) {
                    mGDTPlaqueVideoAgent.loadAd(request);
                }
                break;
            case -1396342996:
                if (format.equals(StringDecryptor.decryptString(new byte[]{}, 43))) {
                    mGDTBannerAgent.refreshBanner(request);
                }
                break;
            case -985760068:
                if (format.equals(StringDecryptor.decryptString(new byte[]{}, 235))) {
                    mGDTPlaqueAgent.loadAd(request);
                }
                break;
            case -895866265:
                if (format.equals(NativeDecoder.decodeString(new byte[]{}, 13))) {
                    SplashAdManager.getInstance().preload(request);
                }
                break;
            // Both 108417 and 3091780 feed mGDTMsgNativeAgent, so a load for either name reaches
            // the same manager.
            case 108417:
                if (format.equals(StringDecryptor.decryptString(new byte[]{}, 195))) {
                    mGDTMsgNativeAgent.loadAd(request);
                }
                break;
            case 3091780:
                if (format.equals(StringDecryptor.decryptString(new byte[]{}, 199))) {
                    mGDTMsgNativeAgent.loadAd(request);
                }
                break;
            case 112202875:
                if (format.equals(StringDecryptor.decryptString(new byte[]{}, 235))) {
                    // For both 112202875 and 2027751386, the video agent gets queueAd here and
                    // showLoadedAd in openAD, so a show only finds what an earlier load queued.
                    mGDTVideoAgent.queueAd(request);
                }
                break;
            case 115328330:
                if (format.equals(NativeDecoder.decodeString(new byte[]{}, 115))) {
                    mGDTNativeExpressAgent.loadAd(request);
                }
                break;
            case 433879839:
                if (format.equals(StringDecryptor.decryptString(new byte[]{}, 126))) {
                    mGDTPlaqueVideoAgent.loadAd(request);
                }
                break;
            case 2027751386:
                if (format.equals(NativeDecoder.decodeString(new byte[]{}, 60))) {
                    mGDTVideoAgent.queueAd(request);
                }
                break;
            // Types whose hash matches no case, or whose hash matches but whose name differs, are
            // dropped without a log or callback.
            default:
                break;
        }
    }

    @Override
    public void openAD(AdRequest request, WebHost webHost) {
        String format = request.getType();
        // The log line joins the type and the placement id, so each show can be traced to one
        // placement.
        Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 87), NativeDecoder.decodeString(new byte[]{}, 150) + format + StringDecryptor.decryptString(new byte[]{}, 3) + request.getPlacementId());
        // Only seven hashes are handled here. The formats sent to mGDTMsgNativeAgent and
        // mGDTNativeExpressAgent in loadAD have no show branch, so opening them does nothing in
        // this adapter.
        switch (format.hashCode()) {
            case -1733298371:
                if (format.equals(NativeDecoder.decodeString(new byte[]{}, 245))) {
                    mGDTPlaqueVideoAgent.show(request, webHost);
                }
                break;

            case -1396342996:
                if (format.equals(StringDecryptor.decryptString(new byte[]{}, 55))) {
                    mGDTBannerAgent.showBanner(request, webHost);
                }
                break;

            case -985760068:
                if (format.equals(StringDecryptor.decryptString(new byte[]{}, 128))) {
                    mGDTPlaqueAgent.show(request, webHost);
                }
                break;

            case -895866265:
                if (format.equals(StringDecryptor.decryptString(new byte[]{}, 247))) {
                    SplashAdManager.getInstance().showAd(request, webHost);
                }
                break;

            case 112202875:
                if (format.equals(NativeDecoder.decodeString(new byte[]{}, 168))) {
                    mGDTVideoAgent.showLoadedAd(request, webHost);
                }
                break;

            case 433879839:
                if (format.equals(NativeDecoder.decodeString(new byte[]{}, 120))) {
                    mGDTPlaqueVideoAgent.show(request, webHost);
                }
                break;

            case 2027751386:
                if (format.equals(StringDecryptor.decryptString(new byte[]{}, 183))) {
                    mGDTVideoAgent.showLoadedAd(request, webHost);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void clearTimeOutAd(AdRequest request) {
        Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 153), StringDecryptor.decryptString(new byte[]{}, 246));
        String format = request.getType();
        // On timeout, each format gets a different action. The banner and native agents release
        // the request; the interstitial agent and the splash manager start a new preload or load;
        // the video agent gets showAd; and mGDTPlaqueVideoAgent gets onLoss. Hashes -1733298371,
        // 3091780 and 2027751386 have no case, so their timeouts are ignored.
        switch (format.hashCode()) {
            case -1396342996:
                if (format.equals(StringDecryptor.decryptString(new byte[]{}, 155))) {
                    mGDTBannerAgent.releaseBanner(request);
                }
                break;

            case -985760068:
                if (format.equals(NativeDecoder.decodeString(new byte[]{}, 17))) {
                    // A timed-out interstitial triggers preload on the same agent instead of a
                    // release, so the agent keeps working for this request.
                    mGDTPlaqueAgent.preload(request);
                }
                break;

            case -895866265:
                if (format.equals(NativeDecoder.decodeString(new byte[]{}, 206))) {
                    SplashAdManager.getInstance().loadAd(request);
                }
                break;

            case 108417:
                if (format.equals(NativeDecoder.decodeString(new byte[]{}, 227))) {
                    mGDTMsgNativeAgent.releaseAd(request);
                }
                break;

            case 112202875:
                if (format.equals(StringDecryptor.decryptString(new byte[]{}, 40))) {
                    mGDTVideoAgent.showAd(request);
                }
                break;

            case 115328330:
                if (format.equals(NativeDecoder.decodeString(new byte[]{}, 189))) {
                    mGDTNativeExpressAgent.releaseAd(request);
                }
                break;

            case 433879839:
                if (format.equals(StringDecryptor.decryptString(new byte[]{}, 172))) {
                    mGDTPlaqueVideoAgent.onLoss(request);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void checkAD(AdRequest request) {
    }

    @Override
    public void closeAD(AdRequest request) {
        String format = request.getType();
        // This uses the same type-plus-placement log layout as openAD, so opens and closes can be
        // matched in logs.
        Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 50), StringDecryptor.decryptString(new byte[]{}, 0) + format + NativeDecoder.decodeString(new byte[]{}, 113) + request.getPlacementId());
        // Only five hashes release anything on close. The reward video agent,
        // mGDTNativeExpressAgent, and the 3091780 and -1733298371 formats get no call, so their
        // requests are not released here.
        switch (format.hashCode()) {
            case -1396342996:
                if (format.equals(StringDecryptor.decryptString(new byte[]{}, 151))) {
                    mGDTBannerAgent.releaseBanner(request);
                }
                break;
            case -985760068:
                if (format.equals(StringDecryptor.decryptString(new byte[]{}, 168))) {
                    mGDTPlaqueAgent.close(request);
                }
                break;
            case -895866265:
                if (format.equals(StringDecryptor.decryptString(new byte[]{}, 233))) {
                    // The splash singleton is released per request, and the onBackPressed flag
                    // depends on the state this call leaves behind.
                    SplashAdManager.getInstance().release(request);
                }
                break;
            case 108417:
                if (format.equals(StringDecryptor.decryptString(new byte[]{}, 228))) {
                    mGDTMsgNativeAgent.releaseAd(request);
                }
                break;
            case 433879839:
                if (format.equals(StringDecryptor.decryptString(new byte[]{}, 63))) {
                    // Close and timeout both send onLoss for this hash, so the agent receives the
                    // same call either way.
                    mGDTPlaqueVideoAgent.onLoss(request);
                }
                break;
            default:
                break;
        }
    }
}
