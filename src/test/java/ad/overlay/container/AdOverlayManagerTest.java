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
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;
import app.promo.host.PromoManager;
import com.deviceinfo.DeviceInfo;

import ads.kuaishou.msg.KsAdapter;
import app.ads.express.ExpressAdLoader;
import app.promo.host.PromoManager;
import com.ad.shell.SdkApi;
import com.adapter.headline.HeadlineAdapter;
import com.obrotix.AdHubLifecycle;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import app.ads.express.FeedAdOverlay;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import placeholder.PlaceholderAd;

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
            public void onNativeLoaded(AdRequest request) {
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

    /**
     * The ad networks' image host, set for the stand-in ads: a local server that serves a plain portrait PNG for any
     * path, of more pixels than the image loader keeps whole (that path names its file by a hidden digest).
     */
    public static MockWebServer pictureHost() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(540, 960, BufferedImage.TYPE_INT_RGB), "png", png);
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(new Buffer().write(png.toByteArray()));
            }
        });
        server.start();
        DeviceInfo.putSetting(PlaceholderAd.IMAGE_HOST, server.url("/ads").toString());
        return server;
    }

    /** Runs the main thread's tasks until the condition holds (the image loader answers from its own threads). */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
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
        AdHubLifecycle.getInstance().applicationOnCreate(activity.getApplication());
        AdHubLifecycle.getInstance().activityOnResume(activity);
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
        WebAdSlot slot = WebAdSlot.create(slotCommand);
        slot.fetchAd();
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(AdOverlayManager.getInstance().getAdInfoById(705), slot.getAdData());
        assertTrue(slot.isAdReady());
    }

    @Test
    public void aCsjInterstitialShowsItsPictureOverThePageItsClickIsHeardAndItsCloseEndsIt() throws Exception {
        MockWebServer pictures = pictureHost();
        startTheHub();
        AdManager.AdParamCallback callback = recorder();
        AdManager.getInstance().addADParamCallback(callback);
        String command = "{\"" + AdRequest.KEY_ID + "\":\"710\",\"name\":\"headline\",\"type\":\"plaque\",\"posId\":\"9710\"}";
        SdkApi.preloadAD(command);
        AdRequest request = AdOverlayManager.getInstance().getAdInfoById(710);
        idleUntil(() -> request.getState() == AdRequest.STATE_READY);
        // shown by the hub in the page (the hub's own overlay container needs the window service, a hidden name)
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        AdOverlayManager.getInstance().openAd(request, new WebHost() {
            @Override public Activity getActivity() { return activity; }
            @Override public void attachView(View view, String templateId) { content.addView(view, -1, -1); }
        });
        shadowOf(Looper.getMainLooper()).idle();
        View page = FeedAdOverlay.getInstance().rootView;
        assertTrue(page.isAttachedToWindow());
        assertTrue(((android.widget.ImageView) page.findViewById(com.rkwh.ztztzs.R.id.ad_image)).getDrawable() != null);
        page.performClick();
        FeedAdOverlay.getInstance().countDownView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AdManager.getInstance().removeADParamCallback(callback);
        pictures.shutdown();

        assertNull(page.getParent());
        assertEquals(List.of("710:status " + AdRequest.EVENT_LOAD, "710:SUCCESS", "710:status " + AdRequest.EVENT_SHOW,
                "710:status " + AdRequest.EVENT_SKIP, "710:status " + AdRequest.EVENT_CLOSE, "710:CLOSE"), steps);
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

    /** The card that shows the self-render ad that the network's agent loads for a request that the hub stored. */
    private static BannerImageAdView showInTheImageCard(int id, String name, Consumer<AdRequest> agent) {
        DeviceInfo.putSetting(StringDecryptor.decryptString(new byte[0], 35), "ad_sources");
        Application app = RuntimeEnvironment.getApplication();
        AdOverlayManager.getInstance().applicationAttachBaseContext(app, app);
        // the hub stores the native ad that the self-render agent loads (the types are hidden strings: their tokens)
        SdkApi.preloadAD(command(id, name, ",\"posId\":\"9" + id + "\"").replace("banner", StringDecryptor.decryptString(new byte[0], 214)));
        shadowOf(Looper.getMainLooper()).idle();
        AdRequest request = AdOverlayManager.getInstance().getAdInfoById(id);
        agent.accept(request);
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
        return (BannerImageAdView) slot.getChildAt(0);
    }

    @Test
    public void selfRenderAdsShowInTheImageCardWithTheirWordsAndTheirNetworksHearClicksOnTheViewsTheyRegistered() {
        // the agents inflate their views in the top activity: one on screen, whatever ran before
        PromoManager.getInstance().activityOnResume(Robolectric.buildActivity(Activity.class).setup().get());
        AdManager.AdParamCallback callback = recorder();
        AdManager.getInstance().addADParamCallback(callback);
        BannerImageAdView csj = showInTheImageCard(707, "headline", request -> new app.ads.express.FeedAdLoader().loadAd(request));
        BannerImageAdView gdt = showInTheImageCard(708, StringDecryptor.decryptString(new byte[0], 96),
                request -> new ad.interstitial.adapter.NativeAdManager().loadAd(request));
        BannerImageAdView baidu = showInTheImageCard(709, NativeDecoder.decode(new byte[0], 109),
                request -> new ad.express.FeedAdLoader().loadFeedAd(request));
        AdRequest gdtRequest = AdOverlayManager.getInstance().getAdInfoById(708);
        assertEquals(AdRequest.STATE_SHOWN, gdtRequest.getState());

        // the card keeps its texts in a view that it puts nowhere: the ad's words go in a row on the frame
        assertTrue(findText(csj, PlaceholderAd.text("9707")) != null && findText(gdt, PlaceholderAd.title("9708")) != null);
        // CSJ's agent registers the card's texts: the network's click callback marks the first (no agent gives the ad
        // the click action that would tell the hub)
        findText(csj, PlaceholderAd.title("9707")).performClick();
        assertEquals(StringDecryptor.decrypt(new byte[0], 100), csj.getBottomView().findViewById(com.rkwh.ztztzs.R.id.nvv).getTag());
        // the GDT agent bound the card's layout (the binder's root) into its ad container and registered its parts
        ViewGroup layout = (ViewGroup) gdt.getChildAt(0);
        assertTrue(layout.getChildAt(layout.getChildCount() - 1) instanceof NativeAdContainer);
        gdt.findViewById(com.rkwh.ztztzs.R.id.one).performClick();
        // Baidu's agent registers the card's texts, the row's among them
        findText(baidu, PlaceholderAd.title("9709")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NativeAdProxy.getInstance().refreshAd(708);
        AdManager.getInstance().removeADParamCallback(callback);

        assertTrue(steps.containsAll(List.of("708:click", "709:click")));
        assertNull(gdt.getParent());
        assertEquals(AdRequest.STATE_CLOSED, gdtRequest.getState());
    }

    @Test
    public void theGdtAgentBindsEveryViewOfTheCardsLayoutIntoItsAdContainer() {
        BannerImageAdView gdt = showInTheImageCard(710, StringDecryptor.decryptString(new byte[0], 96),
                request -> new ad.interstitial.adapter.NativeAdManager().loadAd(request));
        // the layout's picture frame and its icon both
        assertTrue(gdt.findViewById(com.rkwh.ztztzs.R.id.one).getParent() instanceof NativeAdContainer);
        assertTrue(gdt.findViewById(com.rkwh.ztztzs.R.id.xbv).getParent() instanceof NativeAdContainer);
        NativeAdProxy.getInstance().refreshAd(710);
        assertNull(gdt.getParent());
    }

    /** The text view under the view that shows the text, or null. */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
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
