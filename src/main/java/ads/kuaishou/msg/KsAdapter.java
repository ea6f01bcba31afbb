package ads.kuaishou.msg;

import android.app.Activity;

import ad.overlay.container.AdBaseAdapter;
import ad.overlay.container.AdOverlayManager;
import ad.overlay.container.AdRequest;
import ad.overlay.container.ConfigStore;
import ad.overlay.container.WebHost;
import app.asset.cache.Logger2;
import com.host.app.LogConfig;

/**
 * The Kuaishou network's adapter of the ad hub: starts the SDK with the network's app id and hands each
 * request to the agent of its ad type (interstitial, full-screen video, feed). The types are told apart by
 * the hash codes that GdtAdapter's dispatch uses.
 */
public class KsAdapter extends AdBaseAdapter {
    private static final int TYPE_PLAQUE = -985760068;
    private static final int TYPE_PLAQUE_VIDEO = 433879839;
    private static final int TYPE_MSG = 108417;

    private InterstitialAdAgent plaqueAgent;
    private FullScreenVideoAgent plaqueVideoAgent;
    private FeedAdAgent msgAgent;

    @Override
    public String getName() {
        return "kuaishou";
    }

    @Override
    public boolean init(Activity activity) {
        super.init(activity);
        plaqueAgent = new InterstitialAdAgent();
        plaqueVideoAgent = new FullScreenVideoAgent();
        msgAgent = new FeedAdAgent();
        return true;
    }

    @Override
    public void loadAdSource(ConfigStore config) {
        SdkInitializer.init(AdOverlayManager.getInstance().getApplication(), config.getAppKey());
    }

    @Override
    public void loadAD(AdRequest request) {
        Logger2.logInfo(LogConfig.TAG, "load " + request.getType());
        switch (request.getType().hashCode()) {
            case TYPE_PLAQUE:
                plaqueAgent.loadInterstitialAd(request);
                break;
            case TYPE_PLAQUE_VIDEO:
                plaqueVideoAgent.loadAd(request);
                break;
            case TYPE_MSG:
                msgAgent.loadFeedAd(request);
                break;
            default:
                request.onError("", "unsupported type " + request.getType());
        }
    }

    @Override
    public void openAD(AdRequest request, WebHost host) {
        switch (request.getType().hashCode()) {
            case TYPE_PLAQUE:
                plaqueAgent.showInterstitialAd(request, host);
                break;
            case TYPE_PLAQUE_VIDEO:
                plaqueVideoAgent.showAd(request, host);
                break;
            default:
                request.onError("", "nothing to open for " + request.getType());
        }
    }

    @Override
    public void closeAD(AdRequest request) {
        switch (request.getType().hashCode()) {
            case TYPE_PLAQUE:
                plaqueAgent.closeInterstitial(request);
                break;
            case TYPE_PLAQUE_VIDEO:
                plaqueVideoAgent.onAdRelease(request);
                break;
            default:
                break;
        }
    }

    @Override
    public void clearTimeOutAd(AdRequest request) {
        if (request.getType().hashCode() == TYPE_PLAQUE) {
            plaqueAgent.reportFailed(request);
        }
    }

    @Override
    public void checkAD(AdRequest adRequest) {
    }
}
