package com.bytedance.sdk.openadsdk.core.multipro.aidl.stub;

import com.bytedance.sdk.openadsdk.core.MultiProcessCallback;
import com.bytedance.sdk.openadsdk.core.interaction.download.DownloadListener2;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class CallbackStub implements MultiProcessCallback {
    public CallbackStub() {}
    public CallbackStub(DownloadListener2 p0) {}
    public void release() {}
}
