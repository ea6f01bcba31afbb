package ad.card.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.Oo.o.Oo.NativeDecoder;
import com.rkwh.ztztzs.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ad.overlay.container.AdRequest;
import ad.overlay.container.AppComponent;
import ad.overlay.container.WebHost;
import ad.view.overlay.BannerAdView;
import app.ads.view2.NativeAdData;
import app.common.text.StringDecryptor;
import app.core.util.message.DensityUtil;
import app.promo.host.PromoManager;

/** The self-rendered templates lay the ad out by the request's layout/template data, and close takes them off. */
@RunWith(RobolectricTestRunner.class)
public class CardTemplatesTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout slot = new FrameLayout(activity);

    /** No activity in front (another test's may be left): the logo banner then has no overlay logo container to widen. */
    @Before
    public void noTopActivity() {
        PromoManager.getInstance().activityOnResume(activity);
        PromoManager.getInstance().activityOnPause(activity);
        AppComponent.getInstance().setActivity(null);
    }

    private void show(BannerAdView view) {
        view.showAd(new WebHost() {
            @Override public Activity getActivity() { return activity; }
            @Override public void attachView(View v, String templateId) { slot.addView(v); }
        });
    }

    @Test
    public void logoBannerTakesItsLayoutTypesHeightAtSixToOne() {
        AdRequest request = new AdRequest();
        request.putExtra(AdRequest.KEY_LAYOUT, "8");
        LogoBannerAdView view = new LogoBannerAdView(activity, new NativeAdData(activity, request));
        show(view);

        int height = DensityUtil.dpToPx(activity, 100f);
        assertEquals(height, view.getLayoutParams().height);
        assertEquals(6 * height, view.getLayoutParams().width);
        assertEquals(height / 5, view.findViewById(R.id.jgq).getLayoutParams().height);
        assertEquals(AdRequest.STATE_SHOWN, request.getState());
        view.findViewById(R.id.jgq).performClick();
        assertNull(view.getParent());
    }

    @Test
    public void templateViewSpansTheUnionOfItsBoxes() throws Exception {
        JSONObject style = new JSONObject()
                .put(NativeDecoder.decode(new byte[]{}, 100), 10).put(NativeDecoder.decode(new byte[]{}, 174), 50)
                .put(StringDecryptor.decryptString(new byte[]{}, 89), 100).put(StringDecryptor.decryptString(new byte[]{}, 37), 60);
        JSONObject background = new JSONObject()
                .put(StringDecryptor.decryptString(new byte[]{}, 98), 20).put(StringDecryptor.decryptString(new byte[]{}, 141), 30)
                .put(NativeDecoder.decode(new byte[]{}, 161), 200).put(StringDecryptor.decryptString(new byte[]{}, 6), 40);
        JSONObject meta = new JSONObject().put(StringDecryptor.decryptString(new byte[]{}, 184), style)
                .put(NativeDecoder.decode(new byte[]{}, 96), new JSONArray().put(background));
        AdRequest request = new AdRequest();
        request.putExtra(NativeDecoder.decode(new byte[]{}, 63), meta.toString());
        BannerTemplateView view = new BannerTemplateView(activity, new NativeAdData(activity, request));
        show(view);

        // background 20..220 x 30..70, media 10..110 x 50..110
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        assertEquals(10, params.leftMargin);
        assertEquals(30, params.topMargin);
        assertEquals(210, params.width);
        assertEquals(80, params.height);
        FrameLayout.LayoutParams media = (FrameLayout.LayoutParams) view.findViewById(R.id.x8z).getLayoutParams();
        assertEquals(0, media.leftMargin);
        assertEquals(20, media.topMargin);
        assertSame(slot, view.getParent());
    }

    @Test
    public void itemCardShowsTitleAndActionHidesMissingDescriptionAndCloses() {
        NativeAdData data = new NativeAdData(activity, new AdRequest());
        data.setTitle("Almanac Plus");
        data.setButtonText("Open");
        ItemCacheBinding view = new ItemCacheBinding(activity, data);
        show(view);

        assertEquals("Almanac Plus", ((TextView) view.findViewById(R.id.kyq)).getText().toString());
        assertEquals("Open", ((TextView) view.findViewById(R.id.g5c)).getText().toString());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.c96).getVisibility());
        view.findViewById(R.id.jgq).performClick();
        assertNull(view.getParent());
        assertEquals(0, view.getChildCount());
    }

    @Test
    public void nativeCardSplitsAFourCharTitleAndOffersCloseAfterTheRequestsDelay() {
        AdRequest request = new AdRequest();
        request.putExtra(AdRequest.KEY_LAYOUT, "16");
        request.putExtra(NativeDecoder.decodeString(new byte[]{}, 140), "3000");
        NativeAdData data = new NativeAdData(activity, request);
        data.setTitle("ABCD");
        ad.sdk.nativead.view.card.BannerAdView view = new ad.sdk.nativead.view.card.BannerAdView(activity, data);
        show(view);

        assertEquals("AB" + NativeDecoder.decodeString(new byte[]{}, 153) + "CD", ((TextView) view.findViewById(R.id.kyq)).getText().toString());
        View close = view.findViewById(R.id.jgq);
        assertEquals(View.INVISIBLE, close.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertNull(view.getParent());
    }

    @Test
    public void nativeCardStretchesItsBackgroundToTheCardAndKeepsTheCardsOwnSize() {
        AdRequest request = new AdRequest();
        request.putExtra(AdRequest.KEY_LAYOUT, "16");
        NativeAdData data = new NativeAdData(activity, request);
        data.setTitle("Almanac Plus");
        ad.sdk.nativead.view.card.BannerAdView view = new ad.sdk.nativead.view.card.BannerAdView(activity, data);
        show(view);
        View card = view.findViewById(R.id.bcr);
        View background = view.findViewById(R.id.s8v);
        // a background smaller than the card when the card is first laid out
        background.setLayoutParams(new FrameLayout.LayoutParams(10, 10));
        activity.setContentView(slot);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(card.getWidth(), background.getWidth());
        assertEquals(card.getHeight(), background.getHeight());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, card.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, card.getLayoutParams().height);
        view.findViewById(R.id.jgq).performClick();
        assertNull(view.getParent());
    }

    @Test
    public void interstitialTextFallsBackToTitleAndClosesItselfAfterItsCountdown() {
        NativeAdData data = new NativeAdData(activity, new AdRequest());
        data.setTitle("Almanac Plus");
        InterstitialAdView view = new InterstitialAdView(activity, data);
        show(view);

        assertEquals("Almanac Plus", ((TextView) view.findViewById(R.id.c96)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, view.findViewById(R.id.jgq).getVisibility());
        assertSame(slot, view.getParent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(view.getParent());
    }

    private GgLogoAdView ggLogo(String posId, String x, String y, String width, String height) {
        AdRequest request = new AdRequest();
        request.putExtra(AdRequest.KEY_POS_ID, posId);
        request.putExtra(StringDecryptor.decrypt(new byte[]{}, 58), x);
        request.putExtra(StringDecryptor.decrypt(new byte[]{}, 35), y);
        request.putExtra(StringDecryptor.decrypt(new byte[]{}, 191), width);
        request.putExtra(NativeDecoder.decode(new byte[]{}, 146), height);
        NativeAdData data = new NativeAdData(activity, request);
        data.setDesc("Almanac");
        GgLogoAdView view = new GgLogoAdView(activity, data);
        show(view);
        return view;
    }

    @Test
    public void ggLogoCardTakesItsBoxAsGivenOnItsFixedPlaceOrScalesTheWidthToSixFifths() {
        int pad = DensityUtil.dpToPx(activity, 2);
        GgLogoAdView fixed = ggLogo(NativeDecoder.decode(new byte[]{}, 245), "30", "40", "120", "80");
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fixed.getLayoutParams();
        assertEquals(120 + 2 * pad, params.width);
        assertEquals(80 + 2 * pad, params.height);
        assertEquals(30, params.leftMargin);
        assertEquals(40, params.topMargin);
        assertEquals("Almanac", ((TextView) fixed.findViewById(R.id.qqe)).getText().toString());

        GgLogoAdView scaled = ggLogo("p1", "50", "50", "100", "0");
        int width = DensityUtil.dpToPx(activity, 100) - 2 * pad;
        params = (FrameLayout.LayoutParams) scaled.getLayoutParams();
        assertEquals(width + 2 * pad, params.width);
        assertEquals((int) (6.0f * width / 5.0f), params.height);
        assertSame(slot, scaled.getParent());
    }

    @Test
    public void ggLogoCardGivesItsContentAreaTheBoxsSizeInsideItsPadding() {
        int pad = DensityUtil.dpToPx(activity, 2);
        GgLogoAdView view = ggLogo(NativeDecoder.decode(new byte[]{}, 245), "30", "40", "120", "80");
        FrameLayout.LayoutParams content = (FrameLayout.LayoutParams) view.findViewById(R.id.x8z).getLayoutParams();
        assertEquals(120, content.width);
        assertEquals(80, content.height);
        assertEquals(pad, content.leftMargin);
        assertEquals(pad, content.topMargin);
    }

    @Test
    public void popupPicksItsPlaceByTheConfiguredWeights() throws Exception {
        String a = StringDecryptor.decryptString(new byte[]{}, 91), b = NativeDecoder.decodeString(new byte[]{}, 52);
        JSONObject places = new JSONObject()
                .put(NativeDecoder.decodeString(new byte[]{}, 237), new JSONArray()
                        .put(new JSONObject().put(a, 10).put(b, 20)).put(new JSONObject().put(a, 30).put(b, 40)))
                .put(StringDecryptor.decryptString(new byte[]{}, 169), new JSONArray().put(0).put(5));
        PopupAdView view = new PopupAdView(activity, new NativeAdData(activity, new AdRequest()));
        android.util.Pair<Integer, Integer> place = view.pickWeightedEntry(places.toString());
        assertEquals(30, (int) place.first);
        assertEquals(40, (int) place.second);
        assertEquals(-1, (int) view.pickWeightedEntry("{}").first);
    }

    @Test
    public void splashCardTakesTheLayoutOfItsStyleCodeBindsTheTextsAndCloses() {
        // the card asks for the window service under a hidden name: its placeholder token stands for it here
        Context context = new ContextWrapper(activity) {
            @Override
            public Object getSystemService(String name) {
                return NativeDecoder.decode(new byte[]{}, 176).equals(name) ? activity.getSystemService(WINDOW_SERVICE) : super.getSystemService(name);
            }
        };
        AdRequest request = new AdRequest();
        request.putExtra(AdRequest.KEY_LAYOUT, "10");
        NativeAdData data = new NativeAdData(activity, request);
        data.setDesc("Almanac daily");
        data.setButtonText("Open");
        SplashAdView view = new SplashAdView(context, data);
        show(view);

        // style 10: the shaded strip above the card is hidden and the card moves up to the top
        assertEquals(View.GONE, view.findViewById(R.id.bip).getVisibility());
        assertEquals(0, ((android.widget.RelativeLayout.LayoutParams) view.findViewById(R.id.bcr).getLayoutParams()).topMargin);
        assertEquals("Almanac daily", ((TextView) view.findViewById(R.id.c96)).getText().toString());
        assertEquals("Open", view.getButtonView().getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.qcs).getVisibility());
        assertEquals(AdRequest.STATE_SHOWN, request.getState());
        view.findViewById(R.id.jgq).performClick();
        assertNull(view.getParent());
    }

    private static void texts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void cardsThatKeepTheirTextsOffTheFrameOrHaveNoneShowTheAdsTitleTextAndButtonOnItOnce() {
        List<BannerAdView> views = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            NativeAdData data = new NativeAdData(activity, new AdRequest());
            data.setTitle("Almanac Plus");
            data.setDesc("Daily luck");
            data.setButtonText("Open");
            views.add(i == 0 ? new BannerImageAdView(activity, data) : i == 1 ? new LogoBannerAdView(activity, data)
                    : i == 2 ? new BannerTemplateView(activity, data) : new ItemCacheBinding(activity, data));
        }
        for (BannerAdView view : views) {
            slot.removeAllViews();
            show(view);
            List<String> texts = new ArrayList<>();
            texts(view, texts);
            for (String text : List.of("Almanac Plus", "Daily luck", "Open")) {
                assertEquals(view.getClass().getSimpleName() + " " + text, 1, Collections.frequency(texts, text));
            }
        }
    }
}
