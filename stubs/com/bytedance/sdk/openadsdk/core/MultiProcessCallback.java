package com.bytedance.sdk.openadsdk.core;

import android.os.IBinder;
import android.os.IInterface;

/** Stand-in for an internal interface of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public interface MultiProcessCallback extends IInterface {
    public default void onIdle() {}
    public default void onProgress(long p0, long p1, String p2, String p3) {}
    public default void onPaused(long p0, long p1, String p2, String p3) {}
    public default void onFailed(long p0, long p1, String p2, String p3) {}
    public default void onFinished(long p0, String p1, String p2) {}
    public default void onInstalled(String p0, String p1) {}
    public default IBinder asBinder() { return null; }
}
