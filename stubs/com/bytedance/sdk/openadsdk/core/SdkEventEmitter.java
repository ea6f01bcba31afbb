// Stand-in for an ad SDK internal not in the sources: the SDK's timing/event hub; keeps the last native render time.
package com.bytedance.sdk.openadsdk.core;

public class SdkEventEmitter {
    private static final SdkEventEmitter INSTANCE = new SdkEventEmitter();
    private volatile long nativeRenderTime;

    public static SdkEventEmitter getInstance() { return INSTANCE; }

    public void setNativeRenderTime(long v) { nativeRenderTime = v; }
}
