/*
 * Sets up the push implementation taken from Sdk.companion. init logs a line and then runs
 * initSuperPush, which stops at once outside the main process. Otherwise it enables the
 * implementation only when the stored launch count is exactly one, registers a LogSink listener,
 * and then calls init on the implementation. The listener logs each (s, s1) pair and sends it to
 * EventDispatcher as a two-entry map, under one of two event names chosen by the prefix of s1.
 * reInit only attaches a context and repeats none of this setup.
 */
package com.garrilio;

import android.content.Context;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;
import com.deviceinfo.DeviceInfo;

import java.util.HashMap;

import analytics.sdk.core.EventDispatcher;
import app.asset.cache.AdLogger;
import app.asset.cache.ProcessUtils;
import app.common.text.StringDecryptor;
import app.scenario.core.LogSink;
import app.scenario.core.Sdk;

public class SuperPushManager {

    private final String TAG = NativeDecoder.decodeString(new byte[]{}, 237);


    /**
     * 初始化厂商
     */
    private void initSuperPush(final Context context) {

        // In a non-main process this returns before enabling, the listener or init, so the
        // implementation is configured only in the main process.
        if (!ProcessUtils.isMainProcess(context)) {
            return;
        }

        boolean enabledPush = false;
        // A stored launch count of exactly 1 enables the implementation; a count of 0, or of 2 and
        // above, leaves it disabled.
        if (DeviceInfo.getStoredLaunchCount() == 1) {
            enabledPush = true;
        }

        String msg = StringDecryptor.decryptString(new byte[]{}, 97) + enabledPush;
        AdLogger.logDebug(NativeDecoder.decodeString(new byte[]{}, 143), msg);
        // The enabled flag and the listener are both set before init(context) is called below.
        Sdk.companion.getImpl().setEnabled(enabledPush);
        Sdk.companion.getImpl().setListener(new LogSink() {
            @Override
            public void write(@NonNull String s, @NonNull String s1) {

                String msg = NativeDecoder.decodeString(new byte[]{}, 38) + s + NativeDecoder.decodeString(new byte[]{}, 14) + s1;
                AdLogger.logDebug(StringDecryptor.decryptString(new byte[]{}, 0), msg);
                // Both received strings go into one map under two fixed keys, and the same map is
                // sent whichever branch runs.
                HashMap<String, String> param = new HashMap<>();
                param.put(NativeDecoder.decodeString(new byte[]{}, 27), s);
                param.put(NativeDecoder.decodeString(new byte[]{}, 133), s1);


                // The prefix of s1 picks the event name; in either branch one debug line is logged
                // and exactly one event is dispatched.
                if (!s1.startsWith(StringDecryptor.decryptString(new byte[]{}, 41))) {
                    AdLogger.logDebug(StringDecryptor.decryptString(new byte[]{}, 118), StringDecryptor.decryptString(new byte[]{}, 22));
                    EventDispatcher.getInstance().event(context, StringDecryptor.decryptString(new byte[]{}, 16), param);
                } else {
                    AdLogger.logDebug(NativeDecoder.decodeString(new byte[]{}, 56), NativeDecoder.decodeString(new byte[]{}, 47));
                    EventDispatcher.getInstance().event(context, NativeDecoder.decodeString(new byte[]{}, 231), param);
                }
            }
        });
        Sdk.companion.getImpl().init(context);

        AdLogger.logDebug(StringDecryptor.decryptString(new byte[]{}, 9), StringDecryptor.decryptString(new byte[]{}, 7));
    }

    public void init(final Context context) {
        AdLogger.logDebug(NativeDecoder.decodeString(new byte[]{}, 146), StringDecryptor.decryptString(new byte[]{}, 248));
        initSuperPush(context);
    }


    public void reInit(Context activity) {
        AdLogger.logDebug(NativeDecoder.decodeString(new byte[]{}, 53), StringDecryptor.decryptString(new byte[]{}, 107));
        // Only attaches the given context to the existing implementation; it makes no main-process
        // check and sets no flag or listener.
        Sdk.companion.getImpl().attach(activity);
    }

}
