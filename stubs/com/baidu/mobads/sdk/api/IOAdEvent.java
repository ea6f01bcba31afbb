package com.baidu.mobads.sdk.api;

import java.util.Map;

/** Stand-in for the Baidu ad SDK (outside code, not available here): an event of the SDK. */
public interface IOAdEvent {
    String getType();

    Map<String, Object> getData();
}
