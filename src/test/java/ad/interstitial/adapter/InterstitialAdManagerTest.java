package ad.interstitial.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.obrotix.AdHubLifecycle;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ad.overlay.container.AdManager;
import ad.overlay.container.StepRecorder;
import ad.overlay.container.AdRequest;
import ad.overlay.container.WebHost;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdManagerTest {
    @Test
    public void fullScreenVideoLoadsShowsRewardsAndClosesOnClickThroughTheRequest() {
        StepRecorder callback = new StepRecorder();
        final List<String> steps = callback.steps;
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdHubLifecycle.getInstance().activityOnResume(activity);
        AdManager.getInstance().addADParamCallback(callback);
        AdRequest request = new AdRequest();
        request.parse("{\"" + AdRequest.KEY_ID + "\":\"801\",\"posId\":\"9001\"}");
        InterstitialAdManager agent = new InterstitialAdManager();

        agent.loadAd(request);
        shadowOf(Looper.getMainLooper()).idle();
        agent.show(request, new WebHost() {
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

        assertEquals(List.of("status " + AdRequest.EVENT_LOAD, "SUCCESS", "status " + AdRequest.EVENT_SHOW,
                "status " + AdRequest.EVENT_CLICK, "status " + AdRequest.EVENT_REWARD, "status " + AdRequest.EVENT_CLOSE, "CLOSE"), steps);
    }
}
