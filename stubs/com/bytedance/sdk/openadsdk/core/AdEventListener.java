package com.bytedance.sdk.openadsdk.core;

import android.os.IBinder;
import android.os.IInterface;

/** Stand-in for an internal interface of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public interface AdEventListener extends IInterface {
    public default void onPlayComplete() {}
    public default void onPlayContinue() {}
    public default void onPlayStart() {}
    public default void onPlayStop() {}
    public default void onPlayPause() {}
    public default void onPlayError() {}
    public default IBinder asBinder() { return null; }
}
