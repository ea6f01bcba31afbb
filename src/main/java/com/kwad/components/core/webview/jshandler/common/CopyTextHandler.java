/*
 * Bridge handler that copies text sent from web content to the system clipboard. handleJsCall
 * parses the JSON argument into TextData, copies its text under a decoded label through
 * ClipboardHelper, and answers with success or error code -1. The context is held weakly, so once
 * it has been collected, calls do nothing.
 */
package com.kwad.components.core.webview.jshandler.common;

import android.content.Context;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;
import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import com.kwad.sdk.core.webview.bridge.BridgeHandler;
import com.kwad.sdk.core.webview.bridge.ResultCallback;
import com.kwad.sdk.utils.ClipboardHelper;

import java.lang.ref.WeakReference;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class CopyTextHandler implements BridgeHandler {
    private final WeakReference<Context> mContextReference;

    public CopyTextHandler(Context context) {
        this.mContextReference = new WeakReference<>(context);
    }

    @Override
    public final void handleJsCall(final String str,
                                   @NonNull final ResultCallback templateSdkResultSender) {
        // Any failure, such as malformed JSON, is swallowed and no callback is sent.
        try {
            Context context = null;
            if (this.mContextReference.get() != null) {
                context = this.mContextReference.get();
            }
            // With no live context the callback is never invoked, so the web side gets no answer.
            if (context != null) {
                TextData textData = new TextData();
                textData.parseJson(new JSONObject(str));
                if (ClipboardHelper.copyText(context, NativeDecoder.decodeString(new byte[]{},
                        251), textData.text)) {
                    templateSdkResultSender.onSuccess(null);
                } else {
                    templateSdkResultSender.onError(-1,
                            NativeDecoder.decodeString(new byte[]{},
                                    224));
                }
            }
        } catch (Throwable IRequestData) {
        }
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringDecryptor.decryptString(new byte[]{}, 25);
    }

    @KsJson
    public static class TextData extends BaseResponseModel {
        public String text;
    }

    @Override
    public final void onDestroy() {

    }
}
