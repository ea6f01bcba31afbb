package app.ads.express;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.adapter.headline.HeadlineAdapter;
import com.obrotix.AdHubLifecycle;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ad.overlay.container.AdManager;
import ad.overlay.container.StepRecorder;
import ad.overlay.container.AdRequest;
import ad.overlay.container.ConfigStore;
import app.ads.view2.AdContainerView;
import app.promo.host.PromoManager;

/** A CSJ feed (msg) loaded and shown at once through the adapter's native agent shows at the page's bottom, and closing removes it. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdLoaderTest {
    @Test
    public void feedAdLoadsShowsInThePageAndCloses() {
        StepRecorder callback = new StepRecorder();
        final List<String> steps = callback.steps;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdHubLifecycle.getInstance().applicationOnCreate(activity.getApplication());
        PromoManager.getInstance().activityOnResume(activity);
        HeadlineAdapter adapter = new HeadlineAdapter();
        adapter.init(activity);
        ConfigStore config = new ConfigStore();
        config.loadConfig("{\"name\":\"headline\",\"appKey\":\"5001\"}");
        adapter.loadAdSource(config);

        AdManager.getInstance().addADParamCallback(callback);
        AdRequest request = new AdRequest();
        request.parse("{\"" + AdRequest.KEY_ID + "\":\"1201\",\"type\":\"msg\",\"posId\":\"9201\"}");
        adapter.loadAndShowAD(request);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup container = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        assertTrue(container.getChildAt(0) instanceof AdContainerView);

        adapter.closeAD(request);
        AdManager.getInstance().removeADParamCallback(callback);

        assertNull(container.getParent());
        assertEquals(List.of("status " + AdRequest.EVENT_LOAD, "status " + AdRequest.EVENT_SHOW,
                "status " + AdRequest.EVENT_CLOSE, "CLOSE"), steps);
    }
}
