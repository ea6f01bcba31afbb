package com.baidu.mobads.sdk.api;

/** Stand-in for the Baidu ad SDK (outside code, not available here): a listener of the SDK's events. */
public interface IOAdEventListener {
    void run(IOAdEvent event);
}
