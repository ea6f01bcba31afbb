// Stand-in for an ad SDK internal not in the sources: only the members the built callers use.
package com.bytedance.sdk.openadsdk.core;

public class SdkHandlers {
    public static android.os.Handler getMainHandler() { return MainHandler.getHandler(); }
}
