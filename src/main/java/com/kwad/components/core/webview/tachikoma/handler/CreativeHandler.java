/*
 * Keeps the web side told of creative changes. handle stores the callback and registers
 * creativeListener with AdLayout. Each onCreativeChanged then posts a CreativeInfo with the new id
 * to that callback. onDestroy unregisters the listener but leaves the stored callback in place.
 * The request data is never read.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.ad.launch.AdLayout;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.webview.result.ResultCallback;
import com.kwad.sdk.utils.ExceptionUtils;
import com.kwad.sdk.utils.JsonUtils;
import com.kwad.sdk.utils.Task;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class CreativeHandler extends BaseHandler {
    /**
     * Holds the callback from the latest handle call; each new request replaces it, so only the
     * most recent caller receives later changes.
     */
    private ResultCallback callback;

    public CreativeListener creativeListener = new CreativeListener() {
        @Override
        public void onCreativeChanged(final long creativeId) {
            // Changes reported before any request has arrived are dropped here.
            if (callback != null) {
                // The reply is posted as a Task through ExceptionUtils.runOnUiThread instead of
                // being sent inline, and creativeId is captured as a final value for it.
                ExceptionUtils.runOnUiThread(new Task() {
                    @Override
                    public void doTask() {
                        CreativeInfo info = new CreativeInfo();
                        info.creativeId = creativeId;
                        callback.onSuccess(info);
                    }
                });
            }
        }
    };

    @Override
    @NonNull
    public final String getKey() {
        return StringDecryptor.decryptString(new byte[]{}, 170);
    }

    @Override
    public final void onDestroy() {
        AdLayout.removeListener(creativeListener);
    }

    @Override
    public final void handle(String data, @NonNull ResultCallback callback) {
        this.callback = callback;
        AdLayout.addListener(creativeListener);
    }

    public interface CreativeListener {
        void onCreativeChanged(long creativeId);
    }

    /**
     * 创意
     */
    public static final class CreativeInfo implements JsonModel {
        public long creativeId;

        /**
         * The constructor is private, so instances are built only within this file, by the
         * listener above.
         */
        private CreativeInfo() {

        }

        /**
         * Nothing is read back into this model; it is only serialized for sending.
         */
        @Override
        public final void parseJson(@Nullable JSONObject json) {
        }

        @Override
        public final JSONObject toJson() {
            JSONObject json = new JSONObject();
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 230), creativeId);
            return json;
        }
    }
}
