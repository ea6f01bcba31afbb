// Stand-in for the ad SDK's error logger under its short name x (not in the sources): hands on to ErrorLogger.
package com.bytedance.sdk.openadsdk.api;

public final class x {
    private x() {
    }

    public static void vf(Throwable throwable) {
        ErrorLogger.log(throwable);
    }
}
