/*
 * Closes itself right after reporting a JPush wake-up, so the user never sees it. Both entry
 * points run one shared routine. That routine reports the current intent's extras to JPush,
 * records a scenario event, writes a log entry and then calls finish. Errors in reporting are
 * caught and sent to the app logger as errors, and the activity still finishes.
 */
package com.melvirex.wake;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import cn.jpush.android.api.JPushInterface;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import app.scenario.feature.shared.common.callback.ScenarioCallbacks;
import app.scenario.core.AppLogger;
import app.scenario.core.ScenarioHolder;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

public final class PushWakeSecondActivity extends FragmentActivity {

    // Reports the JPush wake-up, then closes the activity without showing anything.
    private final void reportWakeAndFinish() {
        // Holds the caught throwable, or null when the whole reporting sequence completed.
        Object result;
        try {
            Result.Companion companion = Result.Companion;
            // The extras may be null if the wake intent carried none; they are passed on
            // unchanged.
            Bundle extras = this.getIntent().getExtras();
            JPushInterface.reportWakedData(this.getApplicationContext(), extras, 8);
            ScenarioHolder.getInstance().logEvent(ScenarioCallbacks.getCallbackName(), StringDecryptor.decryptString(new byte[]{}, 246));
            AppLogger.INSTANCE.enabled(ScenarioCallbacks.Tag.activityTag(), NativeDecoder.decodeString(new byte[]{}, 53), null);
            result = null;
        } catch (Throwable e) {
            Result.Companion companion = Result.Companion;
            result = e;
        }
        // When one call throws, the reporting calls after it do not run, and only that one
        // throwable is logged.
        Throwable exceptionOrNull = (Throwable) result;
        if (exceptionOrNull != null) {
            AppLogger.INSTANCE.error(ScenarioCallbacks.Tag.activityTag(),
                StringDecryptor.decryptString(new byte[]{}, 36), exceptionOrNull);
        }
        // finish sits in its own try so that it runs whatever happened above, and any error it
        // raises is dropped.
        try {
            Result.Companion companion = Result.Companion;
            this.finish();
            Unit unit = Unit.INSTANCE;
        } catch (Throwable e1) {
            Result.Companion companion = Result.Companion;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.reportWakeAndFinish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent first is what lets the shared routine report this delivery's
        // extras rather than stale ones.
        this.setIntent(intent);
        this.reportWakeAndFinish();
    }
}
