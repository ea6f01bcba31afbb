package ads.kuaishou.msg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.promo.host.PromoManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ad.overlay.container.AdManager;
import ad.overlay.container.StepRecorder;
import ad.overlay.container.AdPayload;
import ad.overlay.container.AdRequest;
import ad.overlay.container.EventKind;
import ad.overlay.container.WebHost;

/** The hub's Kuaishou adapter loads an interstitial through its agent, shows it and the click closes it. */
@RunWith(RobolectricTestRunner.class)
public class KsAdapterTest {
    @Test
    public void interstitialLoadsShowsAndClosesThroughTheAdapter() {
        StepRecorder callback = new StepRecorder();
        final List<String> steps = callback.steps;
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PromoManager.getInstance().activityOnResume(activity);
        AdManager.getInstance().addADParamCallback(callback);
        AdRequest request = new AdRequest();
        request.parse("{\"" + AdRequest.KEY_ID + "\":\"821\",\"posId\":\"9101\",\"type\":\"plaque\",\"name\":\"kuaishou\"}");
        KsAdapter adapter = new KsAdapter();
        adapter.init(activity);

        adapter.loadAD(request);
        shadowOf(Looper.getMainLooper()).idle();
        adapter.openAD(request, new WebHost() {
            @Override
            public Activity getActivity() {
                return activity;
            }

            @Override
            public void attachView(View view, String templateId) {
            }
        });
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.getChildAt(content.getChildCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AdManager.getInstance().removeADParamCallback(callback);
        PromoManager.getInstance().activityOnPause(activity);

        assertEquals(List.of("status " + AdRequest.EVENT_LOAD, "SUCCESS", "status " + AdRequest.EVENT_SHOW,
                "status " + AdRequest.EVENT_CLICK, "status " + AdRequest.EVENT_CLOSE, "CLOSE"), steps);
    }
    /** A full-screen video is ready when it loads (or wins its bid), plays to its close; a lost bid fails the load and drops the ad, so its show fails. */
    @Test
    public void fullScreenVideoIsReadyUnlessItsBidLoses() {
        final List<String> steps = new ArrayList<>();
        AdManager.AdParamCallback callback = new AdManager.AdParamCallback() {
            @Override public void onStatusChanged(AdRequest request, int status) { steps.add(request.getId() + ":status " + status); }
            @Override public void onAdClicked(AdRequest request) { }
            @Override public void onNativeLoaded(AdRequest request) { }
            @Override public void onResponse(AdRequest request, EventKind kind, AdPayload payload) { steps.add(request.getId() + ":" + kind); }
        };
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebHost host = new WebHost() {
            @Override public Activity getActivity() { return activity; }
            @Override public void attachView(View view, String templateId) { }
        };
        KsAdapter adapter = new KsAdapter();
        adapter.init(activity);
        AdManager.getInstance().addADParamCallback(callback);
        AdRequest won = new AdRequest();
        won.parse("{\"" + AdRequest.KEY_ID + "\":\"822\",\"posId\":\"9102\",\"type\":\"plaqueVideo\",\"bidding\":\"1\"}");
        AdRequest lost = new AdRequest();
        lost.parse("{\"" + AdRequest.KEY_ID + "\":\"823\",\"posId\":\"9102\",\"type\":\"plaqueVideo\",\"bidding\":\"1\",\"floor\":\"1\"}");

        adapter.loadAD(won);
        adapter.loadAD(lost);
        shadowOf(Looper.getMainLooper()).idle();
        adapter.openAD(won, host);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.getChildAt(content.getChildCount() - 1).performClick();
        lost.markShowing();
        adapter.openAD(lost, host);
        AdManager.getInstance().removeADParamCallback(callback);

        assertEquals(List.of("822:status 1", "822:SUCCESS", "823:status 1", "823:FAIL", "822:status 2", "822:status 3", "822:status 4", "822:CLOSE",
                "823:status " + AdRequest.EVENT_ERROR), steps);
    }
}
