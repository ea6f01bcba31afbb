/*
 * Fixes the key of a BaseHandler through a final getKey and adds nothing else; subclasses may
 * still extend it.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import androidx.annotation.NonNull;

import app.common.text.StringDecryptor;

public class NoopKeyHandler extends BaseHandler {

    @Override
    @NonNull
    public final String getKey() {
        return StringDecryptor.decryptString(new byte[]{}, 85);
    }
}
