package com.kwad.sdk.api;

/** Stand-in for the Kuaishou ad SDK (outside code, not available here):  the start callback. */
public interface KsInitCallback {
    void onSuccess();

    void onFail(int code, String message);
}
