package com.baidu.mobads.sdk.api;

/** Stand-in for the Baidu ad SDK (outside code, not available here): native video callbacks. */
public interface INativeVideoListener {
    void onRenderingStart();

    void onPause();

    void onResume();

    void onCompletion();

    void onError();
}
