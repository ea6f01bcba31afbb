// Stand-in for the ad SDK's cross-process settings binder (not in the sources). With no binder from another
// process, the factory gives an in-process one: callbacks registered under a key hear the result sent for it.
package com.bytedance.sdk.openadsdk.core;

import android.os.IBinder;

import com.bytedance.sdk.openadsdk.core.multipro.aidl.callback.PermissionCallbackStub;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public interface MultiProcessSettings {
    void registerCallback(String key, PermissionCallbackStub callback);

    /** Sends the result for a key: granted when denied is null. */
    void notifyResult(String key, String denied);

    class Factory {
        public static MultiProcessSettings create(IBinder binder) {
            return new Local();
        }
    }

    class Local implements MultiProcessSettings {
        private final Map<String, PermissionCallbackStub> callbacks = new ConcurrentHashMap<>();

        @Override
        public void registerCallback(String key, PermissionCallbackStub callback) {
            if (key != null && callback != null) callbacks.put(key, callback);
        }

        @Override
        public void notifyResult(String key, String denied) {
            PermissionCallbackStub callback = key == null ? null : callbacks.remove(key);
            if (callback == null) return;
            if (denied == null) callback.onGranted(); else callback.onDenied(denied);
        }
    }
    default void unregisterDownloadListener(String p0, com.bytedance.sdk.openadsdk.core.MultiProcessCallback p1) throws android.os.RemoteException {}
    default void registerDownloadListener(String p0, com.bytedance.sdk.openadsdk.core.multipro.aidl.stub.CallbackStub p1) throws android.os.RemoteException {}
    default void reportPageData(String p0, String p1, long p2, long p3, String p4, String p5) {}
    default void executeDownloadEvent(String p0, String p1, long p2, long p3, String p4, String p5) throws android.os.RemoteException {}
    default android.os.Bundle call(String key, String method, android.os.Bundle data) { return null; }
}
