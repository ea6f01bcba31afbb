package com.bytedance.sdk.openadsdk.core;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** Stand-in for an internal interface of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public interface AdStatusListener extends IInterface {
    public default void onShow() {}
    public default void onStart() {}
    public default void onPause() {}
    public default void onImpression() {}
    public default void onStop() {}
    public default void onClick() {}
    public default void onSkipped() {}
    public default void onCompleted(boolean p0, int p1, String p2, int p3, String p4) {}
    public default void onError(boolean p0, int p1, Bundle p2) {}
    public default IBinder asBinder() { return null; }

    public static class AidlStub extends Binder implements AdStatusListener {
        public void onPlayStart() throws RemoteException {}
        public void onPlayPause() throws RemoteException {}
        public void onPlayContinue() throws RemoteException {}
        public void onPlayComplete() throws RemoteException {}
        public void onPlayError() throws RemoteException {}
        public void onPlayStop() throws RemoteException {}
        public void release() throws RemoteException {}
        public void onEventMessage(boolean p0, int p1, String p2, int p3, String p4) throws RemoteException {}
        public void onEventBundle(boolean p0, int p1, Bundle p2) {}
    }
}
