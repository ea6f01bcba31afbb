package ad.interstitial.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ad.overlay.container.AdManager;
import ad.overlay.container.StepRecorder;
import ad.overlay.container.AdOverlayManagerTest;
import ad.overlay.container.AdRequest;
import ad.overlay.container.WebHost;
import app.promo.host.PromoManager;
import com.obrotix.AdHubLifecycle;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.synovan.gdt.GdtAdapter;
import okhttp3.mockwebserver.MockWebServer;

/**
 * A preloaded GDT splash is ready, shows in the host's page once laid out, a click ends it; a second show has no ad
 * and fails. The image splash that openSplash opens for another provider shows its ad's picture.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashAdManagerTest {
    @Test
    public void preloadedSplashShowsOnceAndClickClosesIt() {
        StepRecorder callback = new StepRecorder();
        final List<String> steps = callback.steps;
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final ViewGroup content = activity.findViewById(android.R.id.content);
        WebHost host = new WebHost() {
            @Override public Activity getActivity() { return activity; }
            @Override public void attachView(View view, String templateId) { content.addView(view); }
        };
        AdManager.getInstance().addADParamCallback(callback);
        AdRequest request = new AdRequest();
        request.parse("{\"" + AdRequest.KEY_ID + "\":\"1501\",\"posId\":\"9501\"}");
        SplashAdManager agent = SplashAdManager.getInstance();

        agent.preload(request);
        shadowOf(Looper.getMainLooper()).idle();
        request.markShowing();
        agent.showAd(request, host);
        shadowOf(Looper.getMainLooper()).idle();
        View page = content.getChildAt(content.getChildCount() - 1);
        ViewGroup container = page.findViewById(com.rkwh.ztztzs.R.id.h8j);
        container.getChildAt(container.getChildCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        agent.showAd(request, host);
        AdManager.getInstance().removeADParamCallback(callback);

        assertNull(page.getParent());
        assertEquals(List.of("status " + AdRequest.EVENT_LOAD, "SUCCESS", "status " + AdRequest.EVENT_SHOW, "status " + AdRequest.EVENT_CLICK,
                "status " + AdRequest.EVENT_CLOSE, "CLOSE", "status " + AdRequest.EVENT_ERROR), steps);
    }

    @Test
    public void imageSplashShowsThePictureOfItsAd() throws Exception {
        MockWebServer pictures = AdOverlayManagerTest.pictureHost();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdHubLifecycle.getInstance().applicationOnCreate(activity.getApplication());
        AdHubLifecycle.getInstance().activityOnResume(activity);
        PromoManager.getInstance().activityOnResume(activity);

        new GdtAdapter().openSplash("9502", "5002", "", "another");

        assertTrue(activity.findViewById(com.rkwh.ztztzs.R.id.s9r) instanceof NativeAdContainer);
        ImageView picture = activity.findViewById(com.rkwh.ztztzs.R.id.nb4);
        AdOverlayManagerTest.idleUntil(() -> picture.getDrawable() != null);
        pictures.shutdown();
    }
}
