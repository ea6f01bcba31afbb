package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle (CSJ) ad SDK (outside code, not available here): what a request is for. */
public enum TTAdLoadType {
    UNKNOWN, PRELOAD, LOAD
}
