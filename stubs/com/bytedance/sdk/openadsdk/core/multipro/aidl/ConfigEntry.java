// Stand-in for the ad SDK's binder pool (not in the sources): the binders other SDK processes publish; there are
// none here.
package com.bytedance.sdk.openadsdk.core.multipro.aidl;

import android.content.Context;
import android.os.IBinder;

public class ConfigEntry {
    private static final ConfigEntry INSTANCE = new ConfigEntry();

    public static ConfigEntry getInstance(Context context) { return INSTANCE; }

    /** The binder published under a code, or null. */
    public IBinder getEntry(int code) { return null; }
}
