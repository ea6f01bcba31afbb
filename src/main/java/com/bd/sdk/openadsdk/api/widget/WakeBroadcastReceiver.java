/*
 * Writes each received intent to the debug log, then sends a fresh intent inside the app through
 * LocalBroadcastManager, so that in-process listeners registered for that action react; the
 * relayed intent does not carry the original's extras.
 */
package com.bd.sdk.openadsdk.api.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

public class WakeBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // String concatenation turns the intent into text with its toString, and a null intent
        // would appear as the text null rather than throw.
        Log.d(StringDecryptor.decryptString(new byte[]{}, 156), StringDecryptor.decryptString(new byte[]{}, 245) + intent);

        // Relay the received broadcast inside the app as a local broadcast.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(NativeDecoder.decodeString(new byte[]{}, 130)));
    }
}
