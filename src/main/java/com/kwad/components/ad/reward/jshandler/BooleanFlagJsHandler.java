/*
 * Receives a call from the web page, reads a boolean flag from its JSON parameters on the UI
 * thread, and passes the value to the overridable onFlagReceived hook. Subclasses override that
 * hook to act on the value; the responder is never answered.
 */
package com.kwad.components.ad.reward.jshandler;

import androidx.annotation.NonNull;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import com.kwad.sdk.core.webview.result.ResultHandler;
import com.kwad.sdk.core.webview.result.ResultCallback;
import com.kwad.sdk.utils.ExceptionUtils;
import com.kwad.sdk.utils.Task;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class BooleanFlagJsHandler implements ResultHandler {

    @Override
    public final void handle(String jsonParams, @NonNull ResultCallback responder) {
        ExceptionUtils.postOnUiThread(new Task() {
            @Override
            public final void doTask() {
                // Starts as false, so a parse failure such as malformed JSON still reaches the
                // hook, with false, instead of skipping it.
                boolean flag = false;
                try {
                    BooleanPayload payload = new BooleanPayload();
                    payload.parseJson(new JSONObject(jsonParams));
                    flag = payload.flag;
                } catch (Exception ignored) {
                }
                onFlagReceived(flag);
            }
        });
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringDecryptor.decryptString(new byte[]{}, 105);
    }

    @Override
    public final void onDestroy() {
    }

    /**
     * Runs on the UI thread after parsing and does nothing unless a subclass overrides it.
     */
    public void onFlagReceived(boolean flag) {
    }

    @KsJson
    public static class BooleanPayload extends BaseResponseModel {
        public boolean flag;
    }
}
