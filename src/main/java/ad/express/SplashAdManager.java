/*
 * Shows a full-screen splash ad from the ads SDK over the current activity and removes it again.
 * One shared instance keeps the inflated root view and ad container between calls, so a later show
 * reuses a root that is still attached. showSplashAd sets up the SDK, attaches the layout, adds an
 * optional banner, then requests the ad. The listener reports each lifecycle event through
 * AdRequest and calls removeSplashView on dismissal, failure or landing-page close, which clears
 * rootView so the next show inflates a fresh layout.
 */
package ad.express;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.Oo.o.Oo.NativeDecoder;
import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.drarefen.baidu.BaiduAdapter;
import com.rkwh.ztztzs.R;

import app.common.text.StringDecryptor;
import app.ui.AdViewUtils;
import app.asset.cache.Logger2;
import app.asset.cache.MainHandler;
import app.notice.banner.BannerManager;
import ad.overlay.container.AdOverlayManager;
import ad.overlay.container.AdRequest;

public class SplashAdManager {
    /**
     * Set by the constructor, so the most recently constructed manager becomes the shared one.
     */
    public static SplashAdManager instance;

    public SplashAdManager() {
        instance = this;
    }

    /**
     * Creates the manager lazily; it relies on the constructor's side effect to fill instance
     * rather than assigning it here.
     */
    public static SplashAdManager getInstance() {
        if (instance == null) {
            new SplashAdManager();
        }
        return instance;
    }

    /**
     * Non-null from the first showSplashAd until removeSplashView's posted task runs; showSplashAd
     * checks it to decide whether to inflate and attach a new layout.
     */
    public RelativeLayout rootView;
    /**
     * Looked up again from rootView on every show; the SDK renders the ad into it and onAdPresent
     * makes it visible.
     */
    public FrameLayout adContainer;

    // Detaches the splash root view from its parent on the main thread and drops it: the next splash attaches a new one
    public void removeSplashView() {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked inside the posted task, not before posting, because the field can change
                // between posting and running; a second removal then finds null and does nothing.
                if (getRootView(SplashAdManager.this) != null) {
                    AdViewUtils.removeFromParent(getRootView(SplashAdManager.this));
                    rootView = null;
                }
            }
        });
    }

    // The third argument is not used
    public void showSplashAd(final String posId, String appId, String key) {
        // The configuration is built and initialised on every call, before any view work, from the
        // given app id and the application object rather than an activity.
        BDAdConfig config = new BDAdConfig.Builder()
                .putExtraParam(NativeDecoder.decodeString(new byte[]{}, 80), NativeDecoder.decodeString(new byte[]{}, 119))
                .putExtraParam(NativeDecoder.decodeString(new byte[]{}, 204), NativeDecoder.decodeString(new byte[]{}, 130))
                .setAppsid(appId)
                .build(AdOverlayManager.getInstance().getApplication());
        config.init();
        // Only the first show, or the first after a removal, inflates the layout and adds it to
        // the overlay container with match_parent (-1) width and height.
        if (rootView == null) {
            rootView = (RelativeLayout) View.inflate(AdOverlayManager.getInstance().getTopActivity(), R.layout.splash_ad_layout, null);
            AdOverlayManager.getInstance().getContainer(NativeDecoder.decodeString(new byte[]{}, 249)).addView(rootView, new ViewGroup.LayoutParams(-1, -1));

        }
        adContainer = rootView.findViewById(R.id.splash_ad_container);
        // The banner may be null, in which case nothing is added here before the SDK renders into
        // the container.
        View banner = BannerManager.getInstance().createView(AdOverlayManager.getInstance().getTopActivity(), false);
        if (banner != null) {
            adContainer.addView(banner);
        }
        // Both the container and the root are set visible, so a reused root is shown whatever its
        // earlier visibility was.
        adContainer.setVisibility(View.VISIBLE);
        rootView.setVisibility(View.VISIBLE);
        // The request asks for a creative 720 wide and 1280 high, plus four extra key-value pairs.
        RequestParameters.Builder requestParametersBuilder = new RequestParameters.Builder()
                .setHeight(1280)
                .setWidth(720)
                .addExtra(StringDecryptor.decryptString(new byte[]{}, 6), StringDecryptor.decryptString(new byte[]{}, 22))
                .addExtra(NativeDecoder.decodeString(new byte[]{}, 88), StringDecryptor.decryptString(new byte[]{}, 111))
                .addExtra(NativeDecoder.decodeString(new byte[]{}, 210), StringDecryptor.decryptString(new byte[]{}, 192))
                .addExtra(NativeDecoder.decodeString(new byte[]{}, 151), StringDecryptor.decryptString(new byte[]{}, 207));
        RequestParameters requestParameters = requestParametersBuilder.build();

        // Each callback logs under the adapter's tag and reports an AdRequest event with the
        // captured position id, which is why posId is declared final.
        SplashAd splashAd = new SplashAd(AdOverlayManager.getInstance().getTopActivity(), posId, requestParameters, new SplashInteractionListener() {
            @Override
            public void onADLoaded() {
                Logger2.logInfo(BaiduAdapter.TAG, NativeDecoder.decodeString(new byte[]{}, 8));
                AdRequest.AdTag adTag = AdRequest.AdTag.LOADED;
                String string = posId;
                AdRequest.reportEvent(NativeDecoder.decodeString(new byte[]{}, 116), adTag, string);
            }

            // Cache outcomes are ignored; neither is logged nor reported.
            @Override
            public void onAdCacheFailed() {

            }

            @Override
            public void onAdCacheSuccess() {

            }

            @Override
            public void onAdClick() {
                Logger2.logInfo(BaiduAdapter.TAG, StringDecryptor.decryptString(new byte[]{}, 139));
                AdRequest.AdTag adTag = AdRequest.AdTag.CLICK;
                String string = posId;
                AdRequest.reportEvent(NativeDecoder.decodeString(new byte[]{}, 90), adTag, string);
            }

            @Override
            public void onAdDismissed() {
                Logger2.logInfo(BaiduAdapter.TAG, StringDecryptor.decryptString(new byte[]{}, 254));
                AdRequest.AdTag adTag = AdRequest.AdTag.CLOSE;
                String string = posId;
                AdRequest.reportEvent(NativeDecoder.decodeString(new byte[]{}, 13), adTag, string);
                // Dismissal ends the splash, so the root view is removed after the CLOSE report.
                removeSplashView();
            }

            @Override
            public void onAdExposed() {
                Logger2.logInfo(BaiduAdapter.TAG, StringDecryptor.decryptString(new byte[]{}, 212));
                AdRequest.AdTag adTag = AdRequest.AdTag.EXPOSE;
                String string = posId;
                AdRequest.reportEvent(StringDecryptor.decryptString(new byte[]{}, 34), adTag, string);
            }

            @Override
            public void onAdFailed(String arg0) {
                // The SDK's failure message goes only into the log text; the report carries just
                // the tag and position id.
                Logger2.logInfo(BaiduAdapter.TAG, StringDecryptor.decryptString(new byte[]{}, 96) + arg0);
                AdRequest.AdTag adTag = AdRequest.AdTag.FAIL;
                String string = posId;
                AdRequest.reportEvent(NativeDecoder.decodeString(new byte[]{}, 108), adTag, string);
                removeSplashView();
            }

            @Override
            public void onAdPresent() {
                Logger2.logInfo(BaiduAdapter.TAG, NativeDecoder.decodeString(new byte[]{}, 99));
                // Reported with the same EXPOSE tag as onAdExposed, told apart only by the event
                // name string.
                AdRequest.AdTag adTag = AdRequest.AdTag.EXPOSE;
                String string = posId;
                AdRequest.reportEvent(NativeDecoder.decodeString(new byte[]{}, 9), adTag, string);
                getAdContainer(SplashAdManager.this).setVisibility(View.VISIBLE);
            }

            // A skip reports CLOSE but leaves the view in place; removal happens only in
            // onAdDismissed, onAdFailed or onLpClosed.
            @Override
            public void onAdSkip() {
                Logger2.logInfo(BaiduAdapter.TAG, NativeDecoder.decodeString(new byte[]{}, 39));
                AdRequest.AdTag adTag = AdRequest.AdTag.CLOSE;
                String string = posId;
                AdRequest.reportEvent(NativeDecoder.decodeString(new byte[]{}, 95), adTag, string);
            }

            @Override
            public void onLpClosed() {
                Logger2.logInfo(BaiduAdapter.TAG, NativeDecoder.decodeString(new byte[]{}, 69));
                AdRequest.AdTag adTag = AdRequest.AdTag.CLOSE;
                String string = posId;
                AdRequest.reportEvent(NativeDecoder.decodeString(new byte[]{}, 66), adTag, string);
                removeSplashView();
            }
        });
        // Loading and display happen in this one call into adContainer; results arrive only
        // through the listener above.
        splashAd.loadAndShow(adContainer);
    }

    /**
     * Static accessors through which the listener and the posted task read a given manager's
     * fields.
     */
    public static FrameLayout getAdContainer(SplashAdManager manager) {
        return manager.adContainer;
    }

    public static RelativeLayout getRootView(SplashAdManager manager) {
        return manager.rootView;
    }
}
