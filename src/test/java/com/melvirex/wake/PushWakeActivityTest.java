package com.melvirex.wake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.scenario.core.ScenarioHolder;
import app.scenario.feature.shared.common.callback.ScenarioCallbacks;

/** A push wake activity reports the wake-up to the scenario log and closes without showing anything. */
@RunWith(RobolectricTestRunner.class)
public class PushWakeActivityTest {

    @Test
    public void wakeActivitiesReportAndFinish() {
        int before = ScenarioHolder.getInstance().events().size();
        Class<?>[] wakes = {PushWakeActivity.class, PushWakeAltActivity.class, PushWakeSecondActivity.class};
        for (Class<?> wake : wakes) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), wake).putExtra("msg_id", "1");
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<Activity>) wake, intent).setup().get();
            assertTrue(activity.isFinishing());
        }
        assertEquals(before + 3, ScenarioHolder.getInstance().events().size());
        assertEquals(ScenarioCallbacks.getCallbackName(), ScenarioHolder.getInstance().events().get(before).getFirst());
    }
}
