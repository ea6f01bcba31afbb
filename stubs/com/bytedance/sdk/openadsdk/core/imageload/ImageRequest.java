package com.bytedance.sdk.openadsdk.core.imageload;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class ImageRequest {
    public ImageRequest() {}
    public ImageRequest(boolean p0) {}
    public void setSlotId(String p0) {}
    public void setAdType(int p0) {}
    public void setUniqueKey(Object p0) {}
    public void setSlotName(Object p0) {}
    public void setExtraInfo(Object p0) {}
}
