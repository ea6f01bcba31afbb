/*
 * Drives HeadlineAdapter through its whole interstitial path inside an activity and checks the
 * order of the callbacks that AdManager reports. PluginManager2 and PromoManager first receive the
 * application and the resumed activity. The adapter is then initialised and given a config, which
 * must leave TTAdSdk ready. A registered AdParamCallback records status changes and response kinds
 * while the ad is loaded, marked showing, opened in an activity-backed WebHost and clicked. The
 * expected order is load, SUCCESS, show, click, close, CLOSE.
 */
package com.adapter.headline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.obrotix.PluginManager2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ad.overlay.container.AdManager;
import ad.overlay.container.AdPayload;
import ad.overlay.container.AdRequest;
import ad.overlay.container.ConfigStore;
import ad.overlay.container.EventKind;
import ad.overlay.container.WebHost;
import app.promo.host.PromoManager;

/** A3: the CSJ adapter starts its SDK, loads an interstitial through its agent and shows it in the host. */
@RunWith(RobolectricTestRunner.class)
public class HeadlineAdapterTest {
    @Test
    public void interstitialLoadsShowsAndClosesThroughTheAdapter() {
        // Status callbacks are recorded as "status" plus the code, and responses as the EventKind
        // name, in arrival order.
        final List<String> steps = new ArrayList<>();
        AdManager.AdParamCallback callback = new AdManager.AdParamCallback() {
            @Override
            public void onStatusChanged(AdRequest request, int status) {
                steps.add("status " + status);
            }

            // Clicks are not recorded here, because the click already appears as a status change.
            @Override
            public void onAdClicked(AdRequest request) {
            }

            @Override
            public void onNativeLoaded2(AdRequest request) {
            }

            @Override
            public void onResponse(AdRequest request, EventKind kind, AdPayload payload) {
                steps.add(kind.name());
            }
        };
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PluginManager2.getInstance().applicationOnCreate(activity.getApplication());
        PluginManager2.getInstance().activityOnResume(activity);
        PromoManager.getInstance().activityOnResume(activity);
        HeadlineAdapter adapter = new HeadlineAdapter();
        adapter.init(activity);
        ConfigStore config = new ConfigStore();
        // The config names the headline source and its app key, and loadAdSource must bring the
        // SDK up, as the next assertion checks.
        config.loadConfig("{\"name\":\"headline\",\"appKey\":\"5001\"}");
        adapter.loadAdSource(config);
        assertTrue(TTAdSdk.isSdkReady());

        AdManager.getInstance().addADParamCallback(callback);
        AdRequest request = new AdRequest();
        request.parse("{\"" + AdRequest.KEY_ID + "\":\"1101\",\"type\":\"plaque\",\"posId\":\"9101\"}");
        adapter.loadAD(request);
        // Idling the main looper lets the load finish, so its status and SUCCESS callbacks arrive
        // before the show.
        shadowOf(Looper.getMainLooper()).idle();
        request.markShowing();
        adapter.openAD(request, new WebHost() {
            @Override
            public Activity getActivity() {
                return activity;
            }

            @Override
            public void attachView(View view, String templateId) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The last child of android.R.id.content is taken as the shown ad, and its click produces
        // the click and then the close entries expected below.
        content.getChildAt(content.getChildCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // AdManager is a shared instance, so removing the callback stops later code from recording
        // into this list.
        AdManager.getInstance().removeADParamCallback(callback);

        assertEquals(List.of("status " + AdRequest.EVENT_LOAD, "SUCCESS", "status " + AdRequest.EVENT_SHOW,
                "status " + AdRequest.EVENT_CLICK, "status " + AdRequest.EVENT_CLOSE, "CLOSE"), steps);
    }
}
