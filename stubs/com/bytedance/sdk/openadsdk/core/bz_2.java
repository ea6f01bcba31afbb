package com.bytedance.sdk.openadsdk.core;

import android.view.View;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class bz_2 {
    public static View x() { return null; }
}
