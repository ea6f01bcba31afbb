// Stand-in for an ad SDK internal not in the sources: only the members the built callers use.
package com.bytedance.sdk.openadsdk.core.nativeexpress;

public class NativeExpressView {
    private int actionValue;
    public void setActionValue(int a0) { actionValue = a0; }
    public static final long CALLBACK_INTERVAL = 0;
}
