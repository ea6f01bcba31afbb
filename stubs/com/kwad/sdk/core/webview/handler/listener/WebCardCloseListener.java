package com.kwad.sdk.core.webview.handler.listener;

import com.kwad.sdk.commercial.model.WebCloseStatus;

/** Stand-in for the ad SDK's web card close listener (not in the sources). */
public interface WebCardCloseListener {
    void onWebCardClose(WebCloseStatus status);
}
