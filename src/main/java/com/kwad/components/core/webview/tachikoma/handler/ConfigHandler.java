/*
 * Answers each request with the SDK config from ConfigManager2.getSdkConfig and ignores the
 * request data; it keeps no state, so onDestroy does nothing.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.config.ConfigManager2;
import com.kwad.sdk.core.webview.result.ResultCallback;
import com.kwad.sdk.core.webview.result.ResultHandler;

import app.common.text.StringDecryptor;

public final class ConfigHandler implements ResultHandler {
    @Override
    public final void handle(String data, @NonNull ResultCallback callback) {
        // The config is fetched on every call, so a change between requests shows up in the next
        // reply.
        callback.onSuccess(ConfigManager2.getSdkConfig());
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringDecryptor.decryptString(new byte[]{}, 64);
    }

    @Override
    public final void onDestroy() {
        // 无需实现
    }
}
