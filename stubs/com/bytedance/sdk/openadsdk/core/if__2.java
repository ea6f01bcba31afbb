package com.bytedance.sdk.openadsdk.core;

import android.content.Context;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class if__2 {
    public static Context getContext() { return null; }
}
