package com.bytedance.sdk.openadsdk.upload;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class ImageRequest {
    public Object backupUrl;
    public Object url;
    public ImageRequest() {}
    public ImageRequest(String p0, Object p1) {}
}
