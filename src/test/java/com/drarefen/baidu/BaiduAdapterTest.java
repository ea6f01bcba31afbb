package com.drarefen.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.Oo.o.Oo.NativeDecoder;
import com.baidu.mobads.sdk.api.AppActivity;
import com.obrotix.AdHubLifecycle;
import com.rkwh.ztztzs.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import placeholder.PlaceholderAd;

import ad.express.SplashAdManager;
import ad.overlay.container.AdManager;
import ad.overlay.container.AdOverlayManager;
import ad.overlay.container.AdPayload;
import ad.overlay.container.AdRequest;
import ad.overlay.container.EventKind;
import ad.overlay.container.WebHost;
import app.common.text.StringDecryptor;
import app.notice.banner.BannerManager;
import app.promo.host.PromoManager;

/**
 * The Baidu adapter hands each type to its agent; unknown types, a show before load and a show after the
 * timeout release fail to the caller. The feed loads with its logo; the full-screen video, built on the application,
 * shows in the SDK's own page.
 */
@RunWith(RobolectricTestRunner.class)
public class BaiduAdapterTest {
    private final List<String> steps = new ArrayList<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final WebHost host = new WebHost() {
        @Override public Activity getActivity() { return activity; }
        @Override public void attachView(View view, String templateId) { }
    };

    private final AdManager.AdParamCallback recorder = new AdManager.AdParamCallback() {
        @Override public void onStatusChanged(AdRequest request, int status) {
            steps.add(request.getId() + ":status " + status + (status == AdRequest.EVENT_ERROR ? " " + request.getPayload().adType : ""));
        }
        @Override public void onAdClicked(AdRequest request) { }
        @Override public void onNativeLoaded(AdRequest request) { steps.add(request.getId() + ":native"); }
        @Override public void onResponse(AdRequest request, EventKind kind, AdPayload payload) {
            steps.add(request.getId() + ":" + kind + (payload == null ? "" : " " + payload.adType));
        }
    };

    private static AdRequest request(int id, String type) {
        AdRequest request = new AdRequest();
        request.parse("{\"" + AdRequest.KEY_ID + "\":\"" + id + "\",\"posId\":\"9301\",\"type\":\"" + type + "\"}");
        return request;
    }

    @Test
    public void interstitialBecomesReadyShowsAndClosesOtherCasesFailToTheCaller() {
        PromoManager.getInstance().activityOnResume(activity);
        BaiduAdapter adapter = new BaiduAdapter();
        adapter.init(activity);
        AdManager.getInstance().addADParamCallback(recorder);
        String plaqueLoad = StringDecryptor.decode(new byte[]{}, 42);
        String plaqueOpen = NativeDecoder.decode(new byte[]{}, 127);

        AdRequest plaque = request(1301, plaqueLoad);
        adapter.loadAD(plaque);
        shadowOf(Looper.getMainLooper()).idle();
        plaque.putExtra(AdRequest.KEY_TYPE, plaqueOpen);
        plaque.markShowing();
        adapter.openAD(plaque, host);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.getChildAt(content.getChildCount() - 1).performClick();

        adapter.loadAD(request(1302, "nope"));
        AdRequest early = request(1303, StringDecryptor.decode(new byte[]{}, 35));
        early.markShowing();
        adapter.openAD(early, host);

        AdRequest timedOut = request(1304, plaqueLoad);
        adapter.loadAD(timedOut);
        shadowOf(Looper.getMainLooper()).idle();
        timedOut.putExtra(AdRequest.KEY_TYPE, StringDecryptor.decode(new byte[]{}, 107));
        adapter.clearTimeOutAd(timedOut);
        timedOut.putExtra(AdRequest.KEY_TYPE, plaqueOpen);
        timedOut.markShowing();
        adapter.openAD(timedOut, host);
        AdManager.getInstance().removeADParamCallback(recorder);
        PromoManager.getInstance().activityOnPause(activity);

        assertEquals(List.of("1301:status 1", "1301:SUCCESS", "1301:status 2", "1301:status 3", "1301:status 4", "1301:CLOSE",
                "1302:FAIL " + StringDecryptor.decode(new byte[]{}, 67),
                "1303:status 7 " + NativeDecoder.decode(new byte[]{}, 235),
                "1304:status 1", "1304:SUCCESS", "1304:status 7 " + StringDecryptor.decrypt(new byte[]{}, 64)), steps);
    }
    @Test
    public void splashLoadsAfterItsDelayShowsInTheHostAndClickEndsIt() {
        final FrameLayout slot = new FrameLayout(activity);
        PromoManager.getInstance().activityOnResume(activity);
        BaiduAdapter adapter = new BaiduAdapter();
        adapter.init(activity);
        AdManager.getInstance().addADParamCallback(recorder);
        AdRequest splash = request(1311, NativeDecoder.decode(new byte[]{}, 25));
        adapter.loadAD(splash);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        splash.putExtra(AdRequest.KEY_TYPE, StringDecryptor.decode(new byte[]{}, 172));
        splash.markShowing();
        adapter.openAD(splash, new WebHost() {
            @Override public Activity getActivity() { return activity; }
            @Override public void attachView(View view, String templateId) { slot.addView(view); }
        });
        ViewGroup page = (ViewGroup) slot.getChildAt(0);
        page.getChildAt(page.getChildCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AdManager.getInstance().removeADParamCallback(recorder);
        PromoManager.getInstance().activityOnPause(activity);

        assertNull(page.getParent());
        assertEquals(List.of("1311:status 1", "1311:SUCCESS", "1311:status 2", "1311:status 3", "1311:status 4", "1311:CLOSE"), steps);
    }

    @Test
    public void twoSplashesLoadingAtOnceEachReadyTheirOwnRequest() {
        PromoManager.getInstance().activityOnResume(activity);
        BaiduAdapter adapter = new BaiduAdapter();
        adapter.init(activity);
        AdManager.getInstance().addADParamCallback(recorder);
        adapter.loadAD(request(1341, NativeDecoder.decode(new byte[]{}, 25)));
        adapter.loadAD(request(1342, NativeDecoder.decode(new byte[]{}, 25)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        AdManager.getInstance().removeADParamCallback(recorder);
        PromoManager.getInstance().activityOnPause(activity);

        assertEquals(List.of("1341:status 1", "1341:SUCCESS", "1342:status 1", "1342:SUCCESS"), steps);
    }

    @Test
    public void openSplashShowsTheSplashInItsOverlayContainer() {
        PromoManager.getInstance().activityOnResume(activity);
        // the hub's overlay containers for this page (building them needs the window service, a hidden name)
        AdOverlayManager.getInstance().viewsByActivity.put("" + activity.hashCode(), new HashMap<>());
        new SplashAdManager(); // a splash agent of this test alone
        new BaiduAdapter().openSplash("9341", "5001", "", "");
        shadowOf(Looper.getMainLooper()).idle();
        PromoManager.getInstance().activityOnPause(activity);

        ViewGroup splash = activity.findViewById(R.id.splash_ad_container);
        assertEquals(2, splash.getChildCount());
    }

    @Test
    public void splashOpenedAgainAfterTheFirstWasDismissedIsOnScreen() {
        PromoManager.getInstance().activityOnResume(activity);
        AdOverlayManager.getInstance().viewsByActivity.put("" + activity.hashCode(), new HashMap<>());
        new SplashAdManager();
        BaiduAdapter adapter = new BaiduAdapter();
        adapter.openSplash("9342", "5001", "", "");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PlaceholderAd.SPLASH_MILLIS + 1000));
        assertNull(activity.findViewById(R.id.splash_ad_container));
        adapter.openSplash("9342", "5001", "", "");
        shadowOf(Looper.getMainLooper()).idle();
        PromoManager.getInstance().activityOnPause(activity);

        ViewGroup splash = activity.findViewById(R.id.splash_ad_container);
        assertNotNull(splash);
        assertEquals(2, splash.getChildCount());
    }

    @Test
    public void openSplashWithTheNoticeTitleHiddenShowsTheSplash() {
        PromoManager.getInstance().activityOnResume(activity);
        AdOverlayManager.getInstance().viewsByActivity.put("" + activity.hashCode(), new HashMap<>());
        new SplashAdManager();
        BannerManager.getInstance().setHideTitle(true);
        try {
            new BaiduAdapter().openSplash("9343", "5001", "", "");
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            BannerManager.getInstance().setHideTitle(false);
            PromoManager.getInstance().activityOnPause(activity);
        }

        ViewGroup splash = activity.findViewById(R.id.splash_ad_container);
        assertEquals(1, splash.getChildCount());
    }

    @Test
    public void feedLoadsWithItsLogo() {
        PromoManager.getInstance().activityOnResume(activity);
        BaiduAdapter adapter = new BaiduAdapter();
        adapter.init(activity);
        AdManager.getInstance().addADParamCallback(recorder);
        adapter.loadAD(request(1321, StringDecryptor.decode(new byte[]{}, 141)));
        shadowOf(Looper.getMainLooper()).idle();
        AdManager.getInstance().removeADParamCallback(recorder);
        PromoManager.getInstance().activityOnPause(activity);

        assertEquals(List.of("1321:status 1", "1321:native", "1321:SUCCESS"), steps);
    }

    @Test
    public void fullScreenVideoBuiltOnTheApplicationShowsInTheSdkPage() {
        Application app = RuntimeEnvironment.getApplication();
        AdHubLifecycle.getInstance().applicationOnCreate(app);
        BaiduAdapter adapter = new BaiduAdapter();
        adapter.init(activity);
        AdManager.getInstance().addADParamCallback(recorder);
        AdRequest video = request(1331, NativeDecoder.decode(new byte[]{}, 3));
        adapter.loadAD(video);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        video.putExtra(AdRequest.KEY_TYPE, StringDecryptor.decode(new byte[]{}, 17));
        video.markShowing();
        adapter.openAD(video, host);
        Intent page = shadowOf(app).getNextStartedActivity();
        Activity sdkPage = Robolectric.buildActivity(AppActivity.class, page).setup().get();
        ViewGroup content = sdkPage.findViewById(android.R.id.content);
        content.getChildAt(content.getChildCount() - 1).performClick();
        AdManager.getInstance().removeADParamCallback(recorder);

        assertEquals(List.of("1331:status 1", "1331:SUCCESS", "1331:status 2", "1331:status 3", "1331:status 4", "1331:CLOSE"), steps);
        assertEquals(true, sdkPage.isFinishing());
    }
}
