// Stand-in for an ad SDK internal not in the sources: only the members the built callers use.
package com.bytedance.sdk.openadsdk.core.errorlog;

public class ErrorLogUtil {
    public static boolean isSampled(float a0, boolean a1) { return false; }
}
