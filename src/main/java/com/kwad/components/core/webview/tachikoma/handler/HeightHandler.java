/*
 * Answers each request with a height read from the HeightProvider given at construction. The
 * height is wrapped in a HeightResult, whose toJson writes its single int field under a decoded
 * key. A null provider means no reply. Nothing is registered, so onDestroy has nothing to undo.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.webview.result.ResultCallback;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class HeightHandler extends BaseHandler {
    private final HeightProvider heightProvider;

    public HeightHandler(HeightProvider provider) {
        this.heightProvider = provider;
    }

    @Override
    public final void handle(String data, @NonNull ResultCallback callback) {
        HeightResult info = new HeightResult();

        if (heightProvider != null) {
            // The height is read fresh on every request. The provider's getHeight is annotated
            // @MainThread, so handle is expected to run on the main thread.
            info.height = heightProvider.getHeight();
            callback.onSuccess(info);
        }
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringDecryptor.decryptString(new byte[]{}, 10);
    }

    @Override
    public final void onDestroy() {
    }

    public interface HeightProvider {
        /**
         * 获取高度
         */
        @MainThread
        int getHeight();
    }

    public static final class HeightResult implements JsonModel {
        public int height;

        /**
         * The constructor is private, so only handle creates instances.
         */
        private HeightResult() {

        }

        @Override
        public final void parseJson(@Nullable JSONObject json) {
        }

        @Override
        public final JSONObject toJson() {
            JSONObject json = new JSONObject();
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 149), height);
            return json;
        }
    }
}
