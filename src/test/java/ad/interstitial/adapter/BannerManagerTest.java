package ad.interstitial.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ad.overlay.container.AdManager;
import ad.overlay.container.AdPayload;
import ad.overlay.container.AdRequest;
import ad.overlay.container.EventKind;
import ad.overlay.container.WebHost;
import app.promo.host.PromoManager;

/** A GDT banner without bidding is ready at once, loads when shown, and its release takes it off and closes the request. */
@RunWith(RobolectricTestRunner.class)
public class BannerManagerTest {
    @Test
    public void bannerIsReadyShowsClicksAndReleases() {
        final List<String> steps = new ArrayList<>();
        AdManager.AdParamCallback callback = new AdManager.AdParamCallback() {
            @Override public void onStatusChanged(AdRequest request, int status) { steps.add("status " + status); }
            @Override public void onAdClicked(AdRequest request) { }
            @Override public void onNativeLoaded(AdRequest request) { }
            @Override public void onResponse(AdRequest request, EventKind kind, AdPayload payload) { steps.add(kind.name()); }
        };
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final FrameLayout slot = new FrameLayout(activity);
        PromoManager.getInstance().activityOnResume(activity);
        AdManager.getInstance().addADParamCallback(callback);
        AdRequest request = new AdRequest();
        request.parse("{\"" + AdRequest.KEY_ID + "\":\"1401\",\"posId\":\"9401\"}");
        BannerManager agent = new BannerManager();

        agent.refreshBanner(request);
        request.markShowing();
        agent.showBanner(request, new WebHost() {
            @Override public Activity getActivity() { return activity; }
            @Override public void attachView(View view, String templateId) { slot.addView(view); }
        });
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup layout = (ViewGroup) slot.getChildAt(0);
        ((ViewGroup) layout.getChildAt(0)).getChildAt(0).performClick();
        agent.releaseBanner(request);
        AdManager.getInstance().removeADParamCallback(callback);
        PromoManager.getInstance().activityOnPause(activity);

        assertNull(layout.getParent());
        assertEquals(List.of("SUCCESS", "status " + AdRequest.EVENT_SHOW, "status " + AdRequest.EVENT_CLICK,
                "status " + AdRequest.EVENT_CLOSE, "CLOSE"), steps);
    }
}
