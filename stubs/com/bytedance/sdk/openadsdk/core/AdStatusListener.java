package com.bytedance.sdk.openadsdk.core;

import android.os.Bundle;
import android.os.RemoteException;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class AdStatusListener {
    public void onShow() {}
    public void onStart() {}
    public void onPause() {}
    public void onImpression() {}
    public void onStop() {}
    public void onClick() {}
    public void onSkipped() {}
    public void onCompleted(boolean p0, int p1, String p2, int p3, String p4) {}
    public void onError(boolean p0, int p1, Bundle p2) {}

    public static class AidlStub {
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
