/*
 * Bridge handler that, on a request from web content, launches a settings activity through an
 * explicit component and reports whether the launch succeeded. The context is held weakly; when it
 * is gone, the call returns without answering.
 */
package com.kwad.components.core.webview.jshandler.common;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.webview.bridge.BridgeHandler;
import com.kwad.sdk.core.webview.bridge.ResultCallback;

import java.lang.ref.WeakReference;

import app.common.text.StringDecryptor;

public final class OpenSettingsHandler implements BridgeHandler {
    private final WeakReference<Context> mContextReference;

    public OpenSettingsHandler(Context context) {
        mContextReference = new WeakReference<>(context);
    }

    @SuppressLint("WrongConstant")
    private static boolean startSettingsActivity(Context context) {
        // Any exception while building or starting the intent, such as no matching activity,
        // becomes false instead of propagating.
        try {
            Intent intent = new Intent();
            intent.setComponent(
                    new ComponentName(NativeDecoder.decodeString(new byte[]{}, 11),
                            StringDecryptor.decryptString(new byte[]{}, 154)));
            intent.putExtra(StringDecryptor.decryptString(new byte[]{}, 254), true);
            // setFlags replaces any flags already on the intent with this combined bit mask.
            intent.setFlags(335544320);
            intent.setAction(NativeDecoder.decodeString(new byte[]{}, 103));
            context.startActivity(intent);
            return true;
        } catch (Exception IRequestData) {
            return false;
        }
    }

    @Override
    public final void handleJsCall(String str, @NonNull ResultCallback callback) {
        if (mContextReference.get() == null) {
            return;
        }
        boolean bStartSettings = startSettingsActivity(mContextReference.get());
        // Success answers with no data; failure uses error code -1.
        if (callback != null) {
            if (bStartSettings) {
                callback.onSuccess(null);
            } else {
                callback.onError(-1, NativeDecoder.decodeString(new byte[]{}, 186));
            }
        }
    }

    @Override
    @NonNull
    public final String getKey() {
        return NativeDecoder.decodeString(new byte[]{}, 13);
    }

    @Override
    public final void onDestroy() {
    }
}
