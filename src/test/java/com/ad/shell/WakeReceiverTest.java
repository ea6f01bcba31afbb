package com.ad.shell;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.text.StringDecryptor;
import app.scenario.core.ScenarioHolder;
import app.scenario.feature.shared.common.callback.ScenarioCallbacks;
import cn.jpush.android.service.WakedResultReceiver;
import kotlin.Pair;

import static org.robolectric.Shadows.shadowOf;

/** The push SDK's wake result reaches the manifest's WakeReceiver, which writes it to the scenario log. */
@RunWith(RobolectricTestRunner.class)
public class WakeReceiverTest {

    @Test
    public void wakeResultIsLoggedUnderTheScenarioCallback() {
        Application app = RuntimeEnvironment.getApplication();
        int before = ScenarioHolder.getInstance().events().size();
        app.sendBroadcast(new Intent().setComponent(new ComponentName(app, WakeReceiver.class))
                .putExtra(WakedResultReceiver.EXTRA_WAKE_TYPE, 2));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(before + 1, ScenarioHolder.getInstance().events().size());
        Pair<String, String> event = ScenarioHolder.getInstance().events().get(before);
        assertEquals(ScenarioCallbacks.getCallbackName(), event.getFirst());
        assertEquals(StringDecryptor.decryptString(new byte[]{}, 217) + 2, event.getSecond());
    }
}
