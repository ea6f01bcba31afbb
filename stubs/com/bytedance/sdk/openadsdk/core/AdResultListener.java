package com.bytedance.sdk.openadsdk.core;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

/** Stand-in for an internal interface of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public interface AdResultListener extends IInterface {
    public default Bundle query(int p0) { return null; }
    public default IBinder asBinder() { return null; }
}
