package com.bytedance.sdk.openadsdk.core.fc.bridge;

import java.util.Map;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class NetworkHelper {
    public static void sendEvent(int type, String url, Map<String, Object> content, ResultCallback callback) {}
    public static void upload(String url, byte[] data, String contentType, int timeout, ResultCallback callback) {}
}
