package activity.result.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** A page started for a result through the router's headless fragment answers the caller's callback; the fragment then leaves. */
@RunWith(RobolectricTestRunner.class)
public class ActivityResultRouterTest {

    @Test
    public void deliversTheResultToTheCallbackAndRemovesItsFragment() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final int[] resultCode = {0};
        final Intent[] resultData = {null};
        ActivityResultRouter.startActivityForResult(activity, new Intent(Intent.ACTION_PICK), 5,
                new ResultCallback.ResultCallbackAdapter() {
                    @Override
                    public void onResult(int code, @Nullable Intent data) {
                        resultCode[0] = code;
                        resultData[0] = data;
                    }
                });
        ShadowLooper.idleMainLooper();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, started.intent.getAction());
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("picked", "a"));
        ShadowLooper.idleMainLooper();

        assertEquals(Activity.RESULT_OK, resultCode[0]);
        assertEquals("a", resultData[0].getStringExtra("picked"));
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
        assertEquals(0, ActivityResultRouter.pendingRequests.size());
    }
}
