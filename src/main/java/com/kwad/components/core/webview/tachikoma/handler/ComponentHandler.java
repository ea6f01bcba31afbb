/*
 * Answers every request with the CountInfo passed to the constructor, unchanged, and ignores the
 * request data; onDestroy has no state to release.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.tachikoma.model.CountInfo;
import com.kwad.sdk.core.webview.result.ResultCallback;
import com.kwad.sdk.core.webview.result.ResultHandler;

import app.common.text.StringDecryptor;

public final class ComponentHandler implements ResultHandler {
    /**
     * Set once in the constructor and never replaced, so every reply carries this same object;
     * when it is null, no reply is sent at all.
     */
    private CountInfo component;

    public ComponentHandler(CountInfo component) {
        this.component = component;
    }

    @Override
    public final void handle(String data, @NonNull ResultCallback callback) {
        if (component != null) {
            callback.onSuccess(component);
        }
    }

    @Override
    public final void onDestroy() {
        // 无需实现
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringDecryptor.decryptString(new byte[]{}, 9);
    }
}
