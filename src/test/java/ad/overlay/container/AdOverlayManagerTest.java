package ad.overlay.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import ad.card.view.BannerImageAdView;
import app.ads.view2.NativeAdData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import app.common.text.StringDecryptor;
import app.promo.host.PromoManager;
import com.deviceinfo.DeviceInfo;

import ads.kuaishou.msg.KsAdapter;
import app.ads.express.ExpressAdLoader;
import app.promo.host.PromoManager;
import com.ad.shell.SdkApi;
import com.adapter.headline.HeadlineAdapter;
import com.obrotix.PluginManager2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdOverlayManagerTest {
    private final List<String> steps = new ArrayList<>();

    private AdManager.AdParamCallback recorder() {
        return new AdManager.AdParamCallback() {
            @Override
            public void onStatusChanged(AdRequest request, int status) {
                steps.add(request.getId() + ":status " + status);
            }

            @Override
            public void onAdClicked(AdRequest request) {
                steps.add(request.getId() + ":click");
            }

            @Override
            public void onNativeLoaded2(AdRequest request) {
                steps.add(request.getId() + ":native");
            }

            @Override
            public void onResponse(AdRequest request, EventKind kind, AdPayload payload) {
                steps.add(request.getId() + ":" + kind);
            }
        };
    }

    private static String command(int id, String name, String extra) {
        return "{\"" + AdRequest.KEY_ID + "\":\"" + id + "\",\"name\":\"" + name + "\",\"type\":\"banner\"" + extra + "}";
    }

    @Test
    public void theHubLoadsTheAdaptersThatThePackagedListNames() {
        // the setting that names the list's asset folder is a hidden string: its placeholder token points it there
        DeviceInfo.putSetting(StringDecryptor.decryptString(new byte[0], 35), "ad_sources");
        Application app = RuntimeEnvironment.getApplication();
        AdOverlayManager.getInstance().applicationAttachBaseContext(app, app);

        assertTrue(AdOverlayManager.getInstance().getAdSourceByName("headline") instanceof HeadlineAdapter);
        assertTrue(AdOverlayManager.getInstance().getAdSourceByName("kuaishou") instanceof KsAdapter);
    }

    @Test
    public void preloadCommandWithoutItsSourceFailsTheRequestAndTellsTheListeners() {
        AdManager.AdParamCallback callback = recorder();
        AdManager.getInstance().addADParamCallback(callback);
        SdkApi.preloadAD(command(701, "nowhere", ""));
        shadowOf(Looper.getMainLooper()).idle();
        AdManager.getInstance().removeADParamCallback(callback);

        AdRequest request = AdOverlayManager.getInstance().getAdInfoById(701);
        assertEquals(AdRequest.STATE_FAILED, request.getState());
        assertEquals(List.of("701:FAIL"), steps);
    }

    /** The hub started over the packaged adapter list, in a resumed page, with the CSJ network's SDK started. */
    private static void startTheHub() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PluginManager2.getInstance().applicationOnCreate(activity.getApplication());
        PluginManager2.getInstance().activityOnResume(activity);
        PromoManager.getInstance().activityOnResume(activity);
        DeviceInfo.putSetting(StringDecryptor.decryptString(new byte[0], 35), "ad_sources");
        Application app = RuntimeEnvironment.getApplication();
        AdOverlayManager.getInstance().applicationAttachBaseContext(app, app);
        AdManager.getInstance().init();
        assertEquals(1, SdkApi.submitAdRequest("{\"name\":\"headline\",\"appKey\":\"5001\"}"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aWebSlotIsHandedTheAdThatItsCommandLoads() {
        startTheHub();
        String slotCommand = "{\"" + AdRequest.KEY_ID + "\":\"705\",\"name\":\"headline\",\"type\":\"msg\",\"posId\":\"9705\"}";
        AdSlot2 slot = AdSlot2.create(slotCommand);
        slot.fetchAd();
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(AdOverlayManager.getInstance().getAdInfoById(705), slot.getAdData());
        assertTrue(slot.isAdReady());
    }

    @Test
    public void theWidthGivenToTheHubSizesTheCsjExpressAd() {
        startTheHub();
        AdManager.AdParamCallback callback = recorder();
        int id = AdManager.getInstance().loadAD(command(706, "headline", ""), 320, 180);
        shadowOf(Looper.getMainLooper()).idle();
        AdManager.getInstance().addADParamCallback(callback);
        new ExpressAdLoader().loadExpressAd(AdOverlayManager.getInstance().getAdInfoById(id));
        shadowOf(Looper.getMainLooper()).idle();
        AdManager.getInstance().removeADParamCallback(callback);

        assertEquals("706:native", steps.get(0));
    }

    @Test
    public void bidAtOrAboveTheFloorWinsAndBelowItLosesAndFailsTheLoad() {
        AdRequest request = new AdRequest();
        request.parse(command(702, "nowhere", ",\"bidding\":\"1\",\"floor\":\"100\""));
        request.setAgentListener(new AdRequest.AdAgentListener() {
            @Override
            public void onWin() {
                steps.add("win");
            }

            @Override
            public void onFail() {
                steps.add("loss");
            }
        });
        request.setEcpm(99);
        assertEquals(AdRequest.STATE_FAILED, request.getState());
        request.setEcpm(100);
        assertEquals(List.of("loss", "win"), steps);
    }

    @Test
    public void stepsAreToldOnceEachAndCloseEndsTheRequest() {
        AdManager.AdParamCallback callback = recorder();
        AdManager.getInstance().addADParamCallback(callback);
        AdRequest request = new AdRequest();
        request.parse(command(703, "nowhere", ""));
        request.markLoading();
        request.onLoaded();
        request.onSuccess();
        request.onSuccess();
        request.markShowing();
        request.onShown();
        request.onShown();
        request.onClick();
        request.onClosed();
        request.onClosed();
        AdManager.getInstance().removeADParamCallback(callback);

        assertEquals(List.of("703:status " + AdRequest.EVENT_LOAD, "703:SUCCESS", "703:status " + AdRequest.EVENT_SHOW,
                "703:status " + AdRequest.EVENT_CLICK, "703:click", "703:status " + AdRequest.EVENT_CLOSE, "703:CLOSE"), steps);
        assertEquals(AdRequest.STATE_CLOSED, request.getState());
        assertEquals(1, request.getShowCount());
    }
    @Test
    public void unreadableOrUnknownCommandsChangeNothingAndAShowWithoutItsSourceFailsToTheCaller() {
        AdManager.AdParamCallback callback = recorder();
        AdManager.getInstance().addADParamCallback(callback);
        int stored = AdOverlayManager.getInstance().getAdInfos().size();
        SdkApi.preloadAD("not json");
        SdkApi.preloadAD("{\"name\":\"nowhere\"}");
        SdkApi.dismissAd("not json");
        SdkApi.dismissAd(command(799, "nowhere", ""));
        SdkApi.releaseAD("not json");
        assertEquals(0, SdkApi.submitAdRequest("not json"));
        assertEquals(0, SdkApi.submitAdRequest("{\"name\":\"nowhere\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(stored, AdOverlayManager.getInstance().getAdInfos().size());

        SdkApi.preloadAD(command(704, "nowhere", ""));
        shadowOf(Looper.getMainLooper()).idle();
        AdManager.getInstance().openAD(command(704, "nowhere", ""));
        shadowOf(Looper.getMainLooper()).idle();
        SdkApi.releaseAD(command(704, "nowhere", ""));
        AdManager.getInstance().removeADParamCallback(callback);

        assertEquals(List.of("704:FAIL", "704:status " + AdRequest.EVENT_ERROR), steps);
        assertEquals(AdRequest.STATE_EXPIRED, AdOverlayManager.getInstance().getAdInfoById(704).getState());
    }

    @Test
    public void loadedSelfRenderAdShowsInTheImageCardRegisteredWithItsNetwork() {
        DeviceInfo.putSetting(StringDecryptor.decryptString(new byte[0], 35), "ad_sources");
        Application app = RuntimeEnvironment.getApplication();
        AdOverlayManager.getInstance().applicationAttachBaseContext(app, app);
        // the hub stores the native ad that the GDT self-render agent loads (the types are hidden strings: their tokens)
        SdkApi.preloadAD(command(705, StringDecryptor.decryptString(new byte[0], 96), "").replace("banner", StringDecryptor.decryptString(new byte[0], 214)));
        shadowOf(Looper.getMainLooper()).idle();
        AdRequest request = AdOverlayManager.getInstance().getAdInfoById(705);
        new ad.interstitial.adapter.NativeAdManager().loadAd(request);
        shadowOf(Looper.getMainLooper()).idle();

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout slot = new FrameLayout(activity);
        activity.setContentView(slot);
        request.putExtra(AdRequest.KEY_TYPE, StringDecryptor.decryptString(new byte[0], 181));
        AdOverlayManager.getInstance().openAd(request, new WebHost() {
            @Override public Activity getActivity() { return activity; }
            @Override public void attachView(View view, String templateId) { slot.addView(view); }
        });
        shadowOf(Looper.getMainLooper()).idle();

        BannerImageAdView card = (BannerImageAdView) slot.getChildAt(0);
        assertEquals(AdRequest.STATE_SHOWN, request.getState());
        // the GDT agent bound the card's layout (the binder's root) into its ad container
        ViewGroup layout = (ViewGroup) card.getChildAt(0);
        assertTrue(layout.getChildAt(layout.getChildCount() - 1) instanceof NativeAdContainer);
        // the card keeps its texts below the picture, off the frame: the ad's button is put on the frame
        TextView button = (TextView) ((ViewGroup) card.getChildAt(1)).getChildAt(0);
        assertEquals(((NativeAdData) NativeAdProxy.getInstance().queryProperty(705)).getButtonText(), button.getText().toString());
        NativeAdProxy.getInstance().refreshAd(705);
        assertNull(card.getParent());
        assertEquals(AdRequest.STATE_CLOSED, request.getState());
    }

    @Test
    public void aLoadAskedThroughTheProxyHearsItsShowUnderTheKeyItWasAskedBy() {
        DeviceInfo.putSetting(StringDecryptor.decryptString(new byte[0], 35), "ad_sources");
        Application app = RuntimeEnvironment.getApplication();
        AdOverlayManager.getInstance().applicationAttachBaseContext(app, app);
        AdManager.getInstance().init();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PromoManager.getInstance().activityOnResume(activity);
        AdProxy.instance().requestAd("{\"" + AdRequest.KEY_ID + "\":\"706\",\"posId\":\"9101\",\"type\":\"plaque\",\"name\":\"kuaishou\"}",
                new AdProxy.AdLoadCallback() {
                    @Override public void onAdShowing(AdRequest request) { steps.add("showing"); }
                    @Override public void onAdShowFailed(AdRequest request, AdPayload payload) { steps.add("show failed"); }
                    @Override public void onAdError(AdPayload payload) { steps.add("error"); }
                    @Override public void onLoadFailed() { steps.add("failed"); }
                    @Override public void onLoadSuccess() { steps.add("asked"); }
                });
        shadowOf(Looper.getMainLooper()).idle();
        AdOverlayManager.getInstance().openAd(AdOverlayManager.getInstance().getAdInfoById(706), new WebHost() {
            @Override public Activity getActivity() { return activity; }
            @Override public void attachView(View view, String templateId) { }
        });
        shadowOf(Looper.getMainLooper()).idle();
        PromoManager.getInstance().activityOnPause(activity);
        assertEquals(List.of("asked", "showing"), steps);
    }
}
