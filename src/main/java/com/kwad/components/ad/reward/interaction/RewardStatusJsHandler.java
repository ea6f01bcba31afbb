/*
 * Lets a web page register a callback through handle and later receive status messages on it. Each
 * call to handle replaces any earlier callback. sendDefaultMessage wraps a fixed string in a
 * StatusMessage and delivers it through onSuccess. Nothing is sent before handle is called or
 * after onDestroy.
 */
package com.kwad.components.ad.reward.interaction;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;
import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import com.kwad.sdk.core.webview.result.ResultCallback;
import com.kwad.sdk.core.webview.result.ResultHandler;

import app.common.text.StringDecryptor;

public final class RewardStatusJsHandler implements ResultHandler {

    /**
     * Appending hashCode makes the log tag differ per instance, so logs from several handlers can
     * be told apart.
     */
    private String TAG = new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 90)).append(hashCode()).toString();

    private ResultCallback callback;

    public RewardStatusJsHandler() {
        LogCenter.debug(TAG, StringDecryptor.decryptString(new byte[]{}, 189));
    }

    @Override
    public final void handle(String str, @NonNull ResultCallback jsCallback) {
        LogCenter.debug(TAG, new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 162)).append(jsCallback).toString());
        // The request string is ignored; only the callback is kept for later pushes.
        this.callback = jsCallback;
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringDecryptor.decryptString(new byte[]{}, 193);
    }

    /**
     * A null or empty string, or no registered callback, makes this a no-op.
     */
    private void sendMessage(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        if (callback != null) {
            final StatusMessage statusMessage = new StatusMessage();
            statusMessage.message = str;
            callback.onSuccess(statusMessage);
        }
    }

    public final void sendDefaultMessage() {
        LogCenter.debug(TAG, NativeDecoder.decodeString(new byte[]{}, 62));
        sendMessage(NativeDecoder.decodeString(new byte[]{}, 38));
    }

    @Override
    public final void onDestroy() {
        LogCenter.debug(TAG, StringDecryptor.decryptString(new byte[]{}, 124));
        callback = null;
    }

    /**
     * The payload passed to onSuccess; message holds the text sent to the page.
     */
    @KsJson
    public static class StatusMessage extends BaseResponseModel {
        public String message;
    }
}
