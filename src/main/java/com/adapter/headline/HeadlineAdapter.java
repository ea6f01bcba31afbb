package com.adapter.headline;

import android.app.Activity;

import ad.overlay.container.AdBaseAdapter;
import ad.overlay.container.AdRequest;
import ad.overlay.container.ConfigStore;
import ad.overlay.container.WebHost;
import app.ads.express.AdInitHelper;
import app.ads.express.BannerAdManager;
import app.ads.express.ExpressAdLoader;
import app.ads.express.ExpressDrawAdLoader;
import app.ads.express.FeedAdLoader;
import app.ads.express.FullScreenAdManager;
import app.ads.express.NativeAdLoader;
import app.ads.express.RewardVideoLoader;
import app.ads.express.SplashAdManager;
import app.ads.express.DirectSplashAdManager;
import app.asset.cache.Logger2;

/**
 * The CSJ (Pangle) network's adapter of the ad hub: starts the SDK with the network's app id and hands each
 * request to the agent of its ad type. The types are told apart by the hash codes that GdtAdapter's
 * dispatch uses. As GDT and Baidu do, the self-render feed (msg) is handed to the hub as native data, the
 * interstitial (plaque) and the full-screen video (plaqueVideo) have agents of their own, and openSplash
 * shows the splash directly.
 */
public class HeadlineAdapter extends AdBaseAdapter {
    public static final String TAG = "ad-headline";

    private static final int TYPE_BANNER = -1396342996;
    private static final int TYPE_SPLASH = -895866265;
    private static final int TYPE_PLAQUE = -985760068;
    private static final int TYPE_PLAQUE_VIDEO = 433879839;
    private static final int TYPE_NATIVE_EXPRESS = 115328330;
    private static final int TYPE_DRAW = 3091780;
    private static final int TYPE_VIDEO = 112202875;
    private static final int TYPE_REWARD_VIDEO = 2027751386;
    private static final int TYPE_MSG = 108417;

    private BannerAdManager bannerAgent;
    private FullScreenAdManager plaqueAgent;
    private ExpressAdLoader nativeExpressAgent;
    private ExpressDrawAdLoader drawAgent;
    private RewardVideoLoader videoAgent;
    private NativeAdLoader msgAgent;
    private FeedAdLoader feedAgent;

    @Override
    public String getName() {
        return "headline";
    }

    @Override
    public boolean init(Activity activity) {
        super.init(activity);
        bannerAgent = new BannerAdManager();
        plaqueAgent = new FullScreenAdManager();
        nativeExpressAgent = new ExpressAdLoader();
        drawAgent = new ExpressDrawAdLoader();
        videoAgent = new RewardVideoLoader();
        msgAgent = new NativeAdLoader();
        feedAgent = new FeedAdLoader();
        return true;
    }

    @Override
    public void loadAdSource(ConfigStore config) {
        AdInitHelper.getInstance().initAdSdk(config.getAppKey());
    }

    @Override
    public void loadAD(AdRequest request) {
        Logger2.logInfo(TAG, "load " + request.getType());
        switch (request.getType().hashCode()) {
            case TYPE_BANNER:
                bannerAgent.requestAd(request);
                break;
            case TYPE_SPLASH:
                SplashAdManager.getInstance().loadSplashAd(request);
                break;
            case TYPE_PLAQUE:
                msgAgent.loadFeedAd(request);
                break;
            case TYPE_PLAQUE_VIDEO:
                plaqueAgent.loadAd(request);
                break;
            case TYPE_NATIVE_EXPRESS:
                nativeExpressAgent.loadExpressAd(request);
                break;
            case TYPE_DRAW:
                drawAgent.loadAd(request);
                break;
            case TYPE_VIDEO:
            case TYPE_REWARD_VIDEO:
                videoAgent.loadAd(request);
                break;
            case TYPE_MSG:
                feedAgent.loadAd(request);
                break;
            default:
                request.onError("", "unsupported type " + request.getType());
        }
    }

    @Override
    public void openAD(AdRequest request, WebHost host) {
        switch (request.getType().hashCode()) {
            case TYPE_BANNER:
                bannerAgent.showBannerAd(request, host);
                break;
            case TYPE_SPLASH:
                SplashAdManager.getInstance().showCachedAd(request, host);
                break;
            case TYPE_PLAQUE:
                msgAgent.renderCachedAd(request, host);
                break;
            case TYPE_PLAQUE_VIDEO:
                plaqueAgent.showAd(request, host);
                break;
            case TYPE_VIDEO:
            case TYPE_REWARD_VIDEO:
                videoAgent.showAd(request, host);
                break;
            default:
                request.onError("", "nothing to open for " + request.getType());
        }
    }

    @Override
    public void closeAD(AdRequest request) {
        switch (request.getType().hashCode()) {
            case TYPE_BANNER:
                bannerAgent.releaseAd(request);
                break;
            case TYPE_SPLASH:
                SplashAdManager.getInstance().releaseRequest(request);
                break;
            case TYPE_PLAQUE:
                msgAgent.resetAd(request);
                break;
            case TYPE_PLAQUE_VIDEO:
                plaqueAgent.closeAd(request);
                break;
            case TYPE_NATIVE_EXPRESS:
                nativeExpressAgent.skipAd(request);
                break;
            case TYPE_DRAW:
                drawAgent.destroy(request);
                break;
            case TYPE_VIDEO:
            case TYPE_REWARD_VIDEO:
                videoAgent.removeAd(request);
                break;
            case TYPE_MSG:
                feedAgent.releaseAd(request);
                msgAgent.removeAd(request);
                break;
            default:
                break;
        }
    }

    @Override
    public void clearTimeOutAd(AdRequest request) {
        switch (request.getType().hashCode()) {
            case TYPE_BANNER:
                bannerAgent.reportLoss(request);
                break;
            case TYPE_SPLASH:
                SplashAdManager.getInstance().discardAd(request);
                break;
            case TYPE_PLAQUE_VIDEO:
                plaqueAgent.discardAd(request);
                break;
            case TYPE_NATIVE_EXPRESS:
                nativeExpressAgent.releaseAd(request);
                break;
            case TYPE_VIDEO:
            case TYPE_REWARD_VIDEO:
                videoAgent.onAdLoss(request);
                break;
            case TYPE_MSG:
                feedAgent.releaseAd(request);
                break;
            default:
                break;
        }
    }

    /** The feed at the page's bottom: loaded and shown at once. */
    @Override
    public void loadAndShowAD(AdRequest request) {
        msgAgent.loadNativeAd(request, null);
    }

    @Override
    public void openSplash(String codeId, String appId, String campaignId, String provider) {
        DirectSplashAdManager.getInstance().showSplash(codeId, appId, campaignId);
    }

    @Override
    public void checkAD(AdRequest adRequest) {
    }
}
