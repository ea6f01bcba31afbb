package ad.express;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.obrotix.AdHubLifecycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ad.overlay.container.AdRequest;
import ad.overlay.container.WebHost;
import app.promo.host.PromoManager;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdManagerTest {
    @Test
    public void aRequestAfterATypeFiveAdWasShownAndClosedLoads() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdHubLifecycle.getInstance().activityOnResume(activity);
        PromoManager.getInstance().activityOnResume(activity);
        AdRequest shown = new AdRequest();
        shown.parse("{\"" + AdRequest.KEY_ID + "\":\"701\",\"posId\":\"7101\",\"adType\":\"5\"}");
        AdRequest next = new AdRequest();
        next.parse("{\"" + AdRequest.KEY_ID + "\":\"702\",\"posId\":\"7102\",\"adType\":\"5\"}");
        InterstitialAdManager agent = new InterstitialAdManager();

        agent.loadAd(shown);
        shadowOf(Looper.getMainLooper()).idle();
        agent.showAd(shown, new WebHost() {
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
        agent.loadAd(next);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(next.isReady());
    }
}
