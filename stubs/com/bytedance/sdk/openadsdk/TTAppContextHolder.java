// Stand-in for the ad SDK's app-context holder (not in the sources): the context the SDK was started with.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.SdkContext;

public class TTAppContextHolder {
    public static Context getContext() { return SdkContext.getContext(); }
}
