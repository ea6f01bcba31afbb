package com.adapter.headline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.obrotix.AdHubLifecycle;
import com.rkwh.ztztzs.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import ad.overlay.container.AdManager;
import ad.overlay.container.AdOverlayManagerTest;
import ad.overlay.container.AdPayload;
import ad.overlay.container.AdRequest;
import ad.overlay.container.ConfigStore;
import ad.overlay.container.EventKind;
import ad.overlay.container.WebHost;
import app.ads.express.ExpressAdLoader;
import app.ads.express.ExpressDrawAdLoader;
import app.ads.express.FeedAdOverlay;
import app.ads.express.RewardVideoLoader;
import app.ads.express.DirectSplashAdManager;
import app.notice.banner.BannerManager;
import app.promo.host.PromoManager;
import okhttp3.mockwebserver.MockWebServer;

/** The CSJ adapter starts its SDK and hands each kind of request to its agent. */
@RunWith(RobolectricTestRunner.class)
public class HeadlineAdapterTest {
    private final List<String> steps = new ArrayList<>();
    private final AdManager.AdParamCallback callback = new AdManager.AdParamCallback() {
        @Override
        public void onStatusChanged(AdRequest request, int status) {
            steps.add("status " + status);
        }

        @Override
        public void onAdClicked(AdRequest request) {
        }

        @Override
        public void onNativeLoaded(AdRequest request) {
            steps.add("native");
        }

        @Override
        public void onResponse(AdRequest request, EventKind kind, AdPayload payload) {
            steps.add(kind.name());
        }
    };
    private Activity activity;
    private ViewGroup content;
    private WebHost host;
    private HeadlineAdapter adapter;

    @Before
    public void startTheAdapter() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
        AdHubLifecycle.getInstance().applicationOnCreate(activity.getApplication());
        AdHubLifecycle.getInstance().activityOnResume(activity);
        PromoManager.getInstance().activityOnResume(activity);
        host = new WebHost() {
            @Override
            public Activity getActivity() {
                return activity;
            }

            @Override
            public void attachView(View view, String templateId) {
                content.addView(view);
            }
        };
        adapter = new HeadlineAdapter();
        adapter.init(activity);
        ConfigStore config = new ConfigStore();
        config.loadConfig("{\"name\":\"headline\",\"appKey\":\"5001\"}");
        adapter.loadAdSource(config);
        assertTrue(TTAdSdk.isSdkReady());
        AdManager.getInstance().addADParamCallback(callback);
    }

    @After
    public void stopListening() {
        AdManager.getInstance().removeADParamCallback(callback);
    }

    /** The network's ads answer the media extra info set here: none (null), as the SDK may, or one that carries a price. */
    @Implements(value = CSJAd.class, isInAndroidSdk = false)
    public static class ShadowCsjAd {
        static Map<String, Object> mediaExtraInfo;

        @Implementation
        protected Map<String, Object> getMediaExtraInfo() {
            return mediaExtraInfo;
        }
    }

    /** The network answers a banner load with no ad. */
    @Implements(value = TTAdNative.class, isInAndroidSdk = false)
    public static class ShadowNoBannerAd {
        @Implementation
        protected void loadBannerExpressAd(AdSlot slot, TTAdNative.NativeExpressAdListener listener) {
            listener.onNativeExpressAdLoad(new ArrayList<>());
        }
    }

    private static AdRequest request(int id, String type) {
        AdRequest request = new AdRequest();
        request.parse("{\"" + AdRequest.KEY_ID + "\":\"" + id + "\",\"type\":\"" + type + "\",\"posId\":\"9" + id + "\"}");
        return request;
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fullScreenVideoLoadsShowsAndClosesThroughTheAdapter() {
        AdRequest request = request(1101, "plaqueVideo");
        adapter.loadAD(request);
        idle();
        request.markShowing();
        adapter.openAD(request, host);
        idle();
        content.getChildAt(content.getChildCount() - 1).performClick();
        idle();

        assertEquals(List.of("status " + AdRequest.EVENT_LOAD, "SUCCESS", "status " + AdRequest.EVENT_SHOW,
                "status " + AdRequest.EVENT_CLICK, "status " + AdRequest.EVENT_CLOSE, "CLOSE"), steps);
    }

    @Test
    public void loadedSplashIsReadyAndIsShownOnlyOnScreen() {
        AdRequest request = request(1102, "splash");
        adapter.loadAD(request);
        idle();
        assertEquals(AdRequest.STATE_READY, request.getState());
        assertEquals(List.of("status " + AdRequest.EVENT_LOAD, "SUCCESS"), steps);

        request.markShowing();
        adapter.openAD(request, host);
        idle();
        assertEquals(List.of("status " + AdRequest.EVENT_LOAD, "SUCCESS", "status " + AdRequest.EVENT_SHOW), steps);
    }

    @Test
    public void rewardTheNetworkFindsNotValidIsNotGranted() {
        final TTRewardVideoAd.RewardAdInteractionListener[] shown = new TTRewardVideoAd.RewardAdInteractionListener[1];
        TTRewardVideoAd notValid = new TTRewardVideoAd() {
            @Override
            public void setRewardAdInteractionListener(RewardAdInteractionListener l) {
                shown[0] = l;
            }

            @Override
            public void showRewardVideoAd(Activity activity) {
                shown[0].onAdShow();
                shown[0].onRewardVerify(false, 0, "", 0, "");
                shown[0].onAdClose();
            }
        };
        AdRequest request = request(1103, "video");
        RewardVideoLoader agent = new RewardVideoLoader();
        agent.adCache.put(request.getRequestKey(), notValid);
        request.markShowing();
        agent.showAd(request, host);
        idle();

        assertEquals(List.of("status " + AdRequest.EVENT_SHOW, "status " + AdRequest.EVENT_ERROR,
                "status " + AdRequest.EVENT_CLOSE, "CLOSE"), steps);
    }

    @Test
    public void feedIsHandedToTheHubAsNativeData() {
        AdRequest request = request(1104, "msg");
        adapter.loadAD(request);
        idle();

        assertEquals(List.of("status " + AdRequest.EVENT_LOAD, "native", "SUCCESS"), steps);
        assertEquals(AdRequest.STATE_READY, request.getState());
    }

    @Test
    public void interstitialWithoutAPictureFailsItsLoad() {
        // no image host is set: the stand-in ad carries no picture
        AdRequest request = request(1106, "plaque");
        adapter.loadAD(request);
        idle();

        assertEquals(List.of("status " + AdRequest.EVENT_LOAD, "FAIL"), steps);
    }

    @Test
    public void openSplashShowsTheSplashInThePageSplashRoot() {
        // a page that holds the splash root (the hub's own overlay container needs the window service, a hidden name)
        activity.setContentView(R.layout.lxf);
        adapter.openSplash("9105", "5001", "", "");
        idle();

        ViewGroup splash = activity.findViewById(R.id.h8j);
        assertEquals(1, splash.getChildCount());
        assertTrue(DirectSplashAdManager.isAdShown(DirectSplashAdManager.getInstance()));
    }

    @Test
    @Config(shadows = ShadowCsjAd.class)
    public void biddingBannerThatWonItsBidShowsInThePage() {
        // the price under each key that the banner agent reads it by
        ShadowCsjAd.mediaExtraInfo = Map.of(NativeDecoder.decodeString(new byte[0], 252), 100,
                NativeDecoder.decodeString(new byte[0], 220), 100, NativeDecoder.decodeString(new byte[0], 102), 100);
        AdRequest request = request(1107, "banner");
        request.putExtra(AdRequest.KEY_BIDDING, "1");
        adapter.loadAD(request);
        idle();
        assertEquals(List.of("status " + AdRequest.EVENT_LOAD, "SUCCESS"), steps);

        request.markShowing();
        adapter.openAD(request, host);
        idle();

        assertNotNull(content.findViewById(R.id.oqf));
        assertEquals(List.of("status " + AdRequest.EVENT_LOAD, "SUCCESS", "status " + AdRequest.EVENT_SHOW), steps);
    }

    @Test
    @Config(shadows = ShadowCsjAd.class)
    public void feedWithoutMediaExtraInfoIsHandedToTheHub() {
        ShadowCsjAd.mediaExtraInfo = null;
        AdRequest request = request(1108, "msg");
        adapter.loadAD(request);
        idle();

        assertEquals(List.of("status " + AdRequest.EVENT_LOAD, "native", "SUCCESS"), steps);
    }

    @Test
    @Config(shadows = ShadowCsjAd.class)
    public void biddingFeedWithoutMediaExtraInfoFailsItsLoad() {
        ShadowCsjAd.mediaExtraInfo = null;
        AdRequest request = request(1109, "msg");
        request.putExtra(AdRequest.KEY_BIDDING, "1");
        adapter.loadAD(request);
        idle();

        assertEquals(List.of("status " + AdRequest.EVENT_LOAD, "FAIL"), steps);
    }

    @Test
    @Config(shadows = ShadowCsjAd.class)
    public void interstitialWithoutMediaExtraInfoIsReady() throws Exception {
        ShadowCsjAd.mediaExtraInfo = null;
        MockWebServer pictures = AdOverlayManagerTest.pictureHost();
        AdRequest request = request(1110, "plaque");
        adapter.loadAD(request);
        AdOverlayManagerTest.idleUntil(() -> request.getState() >= AdRequest.STATE_READY);
        pictures.shutdown();

        assertEquals(List.of("status " + AdRequest.EVENT_LOAD, "SUCCESS"), steps);
    }

    @Test
    public void interstitialIsShownWithTheNoticeTitleHidden() throws Exception {
        MockWebServer pictures = AdOverlayManagerTest.pictureHost();
        AdRequest request = request(1112, "plaque");
        adapter.loadAD(request);
        AdOverlayManagerTest.idleUntil(() -> request.getState() >= AdRequest.STATE_READY);
        pictures.shutdown();
        BannerManager.getInstance().setHideTitle(true);
        try {
            request.markShowing();
            adapter.openAD(request, host);
            idle();
        } finally {
            BannerManager.getInstance().setHideTitle(false);
        }

        assertNotNull(content.findViewById(R.id.banner_container));
        // closed, so that the next interstitial has the overlay to itself
        FeedAdOverlay.getInstance().countDownView.performClick();
        idle();
    }

    @Test
    @Config(shadows = ShadowCsjAd.class)
    public void biddingExpressAdWithoutMediaExtraInfoFailsItsLoad() {
        ShadowCsjAd.mediaExtraInfo = null;
        AdRequest request = request(1111, "nativeExpress");
        request.putExtra(AdRequest.KEY_BIDDING, "1");
        // the width under the key the express agent reads it by (AdManager.loadAD puts it there)
        request.putExtra(NativeDecoder.decodeString(new byte[0], 49), "320");
        ExpressAdLoader agent = new ExpressAdLoader();
        agent.loadExpressAd(request);
        idle();

        assertEquals(List.of("status " + AdRequest.EVENT_LOAD, "FAIL"), steps.subList(0, 2));
        assertNotNull(agent.adCache.get(request.getRequestId()));
    }

    @Test
    public void drawAdLoadThatReturnsNoAdFails() {
        AdRequest request = request(1112, "draw");
        new ExpressDrawAdLoader.ExpressLoadListener(new ExpressDrawAdLoader(), request).onNativeExpressAdLoad(new ArrayList<>());

        assertEquals(List.of("FAIL"), steps);
        assertEquals(AdRequest.STATE_FAILED, request.getState());
    }

    @Test
    @Config(shadows = ShadowCsjAd.class)
    public void biddingBannerWithoutMediaExtraInfoFailsItsLoad() {
        ShadowCsjAd.mediaExtraInfo = null;
        AdRequest request = request(1113, "banner");
        request.putExtra(AdRequest.KEY_BIDDING, "1");
        adapter.loadAD(request);
        idle();

        assertEquals(List.of("status " + AdRequest.EVENT_LOAD, "FAIL"), steps);
    }

    @Test
    @Config(shadows = ShadowNoBannerAd.class)
    public void biddingBannerLoadThatReturnsNoAdFails() {
        AdRequest request = request(1114, "banner");
        request.putExtra(AdRequest.KEY_BIDDING, "1");
        adapter.loadAD(request);
        idle();

        assertEquals(List.of("status " + AdRequest.EVENT_LOAD, "FAIL"), steps);
    }
}
