package app.countdown.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The countdown dialog, tracked through the LifecycleTracker, counts down and closes itself with result 999. */
@RunWith(RobolectricTestRunner.class)
public class CountdownFragmentTest {

    @Test
    public void countsDownThenClosesWithResult() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Integer> results = new ArrayList<>();
        CountdownFragment dialog = new CountdownFragment();
        dialog.showForResult(activity.getSupportFragmentManager(), "countdown").subscribe(results::add);
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("countdown"));

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, dialog.getBinding().rightLayout.getVisibility());
        assertEquals(View.VISIBLE, dialog.getBinding().leftLayout.getVisibility());
        assertFalse(results.contains(999));

        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(List.of(999), results);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("countdown"));
    }
}
