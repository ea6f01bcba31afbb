package ad.express;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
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
import app.promo.host.PromoManager;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoManagerTest {
    @Test
    public void rewardVideoLoadsShowsRewardsAndClosesThroughTheRequest() {
        StepRecorder callback = new StepRecorder();
        final List<String> steps = callback.steps;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdHubLifecycle.getInstance().activityOnResume(activity);
        PromoManager.getInstance().activityOnResume(activity);
        AdManager.getInstance().addADParamCallback(callback);
        AdRequest request = new AdRequest();
        request.parse("{\"" + AdRequest.KEY_ID + "\":\"901\",\"posId\":\"7001\"}");
        RewardVideoManager agent = new RewardVideoManager();

        agent.loadAd(request);
        shadowOf(Looper.getMainLooper()).idle();
        request.markShowing();
        agent.showAd(request);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.getChildAt(content.getChildCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AdManager.getInstance().removeADParamCallback(callback);

        assertEquals(List.of("status " + AdRequest.EVENT_LOAD, "SUCCESS", "status " + AdRequest.EVENT_SHOW,
                "status " + AdRequest.EVENT_CLICK, "status " + AdRequest.EVENT_REWARD, "status " + AdRequest.EVENT_CLOSE, "CLOSE"), steps);
    }
}
