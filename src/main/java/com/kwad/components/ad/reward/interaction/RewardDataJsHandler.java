/*
 * Receives a JSON payload from a web page through the ResultHandler contract, parses it into a
 * RewardEvent and hands that event to a RewardEventListener on the UI thread. The listener is held
 * only until onDestroy clears it. The posted task reads the listener again when it runs, so an
 * event parsed before destruction but run after it is dropped. Malformed JSON is logged and
 * nothing is posted.
 */
package com.kwad.components.ad.reward.interaction;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.webview.result.ResultCallback;
import com.kwad.sdk.core.webview.result.ResultHandler;
import com.kwad.sdk.utils.ExceptionUtils;
import com.kwad.sdk.utils.Task;

import org.json.JSONException;
import org.json.JSONObject;

public final class RewardDataJsHandler implements ResultHandler {

    private RewardEventListener callback;

    public RewardDataJsHandler(RewardEventListener callback) {
        this.callback = callback;
    }

    @Override
    @NonNull
    public final String getKey() {
        return NativeDecoder.decodeString(new byte[]{}, 143);
    }

    @Override
    public final void onDestroy() {
        this.callback = null;
    }

    @Override
    public final void handle(String json, @NonNull ResultCallback jsCallback) {
        try {
            final RewardEvent event = new RewardEvent();
            final JSONObject jSONObject = new JSONObject(json);
            event.parseJson(jSONObject);
            // Parsing happens on the caller's thread; only the listener call moves to the UI
            // thread.
            ExceptionUtils.runOnUiThread(new Task() {
                @Override
                public final void doTask() {
                    // The field is read at run time rather than captured, so a null set by
                    // onDestroy in the meantime skips delivery.
                    if (RewardDataJsHandler.getCallback(RewardDataJsHandler.this) != null) {
                        RewardDataJsHandler.getCallback(RewardDataJsHandler.this).onEvent(event);
                    }
                }
            });
        } catch (JSONException e) {
            LogCenter.printStackTraceOnly(e);
            return;
        }
    }

    /**
     * Read path used by the posted task; it does not check its argument for null.
     */
    public static RewardEventListener getCallback(RewardDataJsHandler rewardDataJsHandler) {
        return rewardDataJsHandler.callback;
    }

}
