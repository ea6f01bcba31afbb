/*
 * Handles broadcast intents by logging each action through Logger2. For one specific action it
 * also reads a reason extra and logs which of three known reasons matched. The branches for the
 * first two reasons return early when listener is non-null. Beyond logging, the receiver takes no
 * other action.
 */
package com.bytedance.sdk.component.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

public class HomeWatcherReceiver extends BroadcastReceiver {
    private Listener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent is ignored before any logging.
        if (intent == null) {
            return;
        }

        try {
            String action = intent.getAction();
            Logger2.d(StringDecryptor.decryptString(new byte[]{117, 78, 101, 52, 48, 73, 114, 82, 111, 71, 52, 110, 80, 87, 113, 66, 10}, 158),
                    StringDecryptor.decryptString(new byte[]{}, 30).concat(String.valueOf(action)));

            // Calling equals on the constant keeps a null action from throwing. Only this one
            // action leads to reading the reason extra.
            if (StringDecryptor.decryptString(new byte[]{52, 89, 47, 112, 108, 118, 71, 109, 48, 70, 85, 99, 72, 108, 105, 107, 103, 114, 122, 119, 66, 117, 85, 74, 119, 115, 104, 117, 86, 117, 100, 111, 66, 57, 68, 72, 54, 84, 76, 74, 87, 67, 78, 109, 71, 119, 98, 47, 80, 112, 69, 80, 109, 47, 119, 122, 10}, 92).equals(action)) {
                String reason = intent.getStringExtra(NativeDecoder.decodeString(new byte[]{}, 199));
                Logger2.d(StringDecryptor.decryptString(new byte[]{52, 111, 51, 105, 105, 116, 67, 76, 43, 106, 82, 57, 90, 122, 68, 98, 10}, 205),
                        NativeDecoder.decodeString(new byte[]{}, 218).concat(String.valueOf(reason)));

                // The reason is compared against three constants in turn. A null or unmatched
                // reason falls through with nothing done beyond the log above.
                if (NativeDecoder.decodeString(new byte[]{}, 240).equals(reason)) {
                    Logger2.d(NativeDecoder.decodeString(new byte[]{}, 106), StringDecryptor.decryptString(new byte[]{}, 202));
                    if (this.listener != null) {
                        return;
                    }
                } else if (NativeDecoder.decodeString(new byte[]{116, 17, 112, 24, 126, 52, 71, -100, -52, -45}, 251).equals(reason)) {
                    Logger2.d(StringDecryptor.decryptString(new byte[]{78, 108, 107, 50, 88, 103, 82, 102, 76, 117, 67, 112, 115, 43, 81, 80, 10}, 63), NativeDecoder.decodeString(new byte[]{-20, -125, -17, -123, -83, -29, -125, 77, 30, 1, 19, -30, -59, -30, -27, 82, -71, 68, -97, -38, 125, 25, -53, 105, 42, -38, -31, -26, 7, -47, 106, 101, 22, 81, 122, -77, 88, -34}, 84));
                    if (this.listener != null) {
                        return;
                    }
                } else if (NativeDecoder.decodeString(new byte[]{}, 219).equals(reason)) {
                    Logger2.d(NativeDecoder.decodeString(new byte[]{}, 89), NativeDecoder.decodeString(new byte[]{}, 50));
                }
            }
        } catch (Throwable error) {
            // Catching Throwable keeps any failure, including one from the decoders or the logger,
            // from escaping the broadcast callback.
            Logger2.e(StringDecryptor.decryptString(new byte[]{}, 201), StringDecryptor.decryptString(new byte[]{}, 156));
        }

    }

    /**
     * Empty interface used as the listener field's type. It declares no callbacks.
     */
    public interface Listener { }
}
