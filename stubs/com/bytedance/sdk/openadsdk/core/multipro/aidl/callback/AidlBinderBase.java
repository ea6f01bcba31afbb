package com.bytedance.sdk.openadsdk.core.multipro.aidl.callback;

import android.os.Bundle;
import android.os.RemoteException;
import com.bytedance.sdk.openadsdk.core.AdEventListener;
import com.bytedance.sdk.openadsdk.core.AdResultListener;
import com.bytedance.sdk.openadsdk.core.AdStatusListener;
import com.bytedance.sdk.openadsdk.core.MultiProcessCallback;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class AidlBinderBase {
    public void registerListener(String p0, AdStatusListener p1) throws RemoteException {}
    public void dispatchEvent(String p0, String p1, Bundle p2) throws RemoteException {}
    public Bundle dispatchCall(String p0, String p1, Bundle p2) throws RemoteException { return null; }
    public void register(String p0, AdEventListener p1) throws RemoteException {}
    public void onEvent(String p0, String p1) throws RemoteException {}
    public void unregister(String p0, MultiProcessCallback p1) throws RemoteException {}
    public void dispatch(String p0, String p1, long p2, long p3, String p4, String p5) throws RemoteException {}
    public void registerListener(String p0, AdResultListener p1) throws RemoteException {}
    public void register(String p0, MultiProcessCallback p1) throws RemoteException {}
}
