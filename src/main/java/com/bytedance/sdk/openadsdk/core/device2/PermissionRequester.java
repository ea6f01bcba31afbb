/*
 * Runs runtime permission requests through a delegate activity and routes each result back to a
 * callback stored under the caller's request key. In the local process the callback sits in a
 * synchronized map and is removed when its result arrives, so it fires at most once. In a remote
 * process, registration and results go through a lazily built MultiProcessSettings on background
 * threads, with a null reason sent for a grant and the given reason for a denial.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import android.text.TextUtils;

import com.bytedance.sdk.component.threads.NamedRunnable;
import com.bytedance.sdk.component.threads.ThreadPool;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.MultiProcessSettings;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;
import com.bytedance.sdk.openadsdk.core.multipro.MultiProcessUtils;
import com.bytedance.sdk.openadsdk.core.multipro.aidl.ConfigEntry;
import com.bytedance.sdk.openadsdk.core.multipro.aidl.callback.PermissionCallbackStub;
import com.Oo.o.Oo.NativeDecoder;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.common.text.StringDecryptor;

public class PermissionRequester {
    public interface PermissionCallback {
        void onGranted();

        void onDenied(String str);
    }

    /**
     * Keyed by request key; registering the same key again replaces the earlier callback.
     */
    private static final Map<String, PermissionCallback> pendingCallbacks = Collections.synchronizedMap(new HashMap<>());

    /**
     * Built on first use from ConfigEntry entry 4 and reused afterwards.
     */
    private static MultiProcessSettings settings;

    /**
     * Null for an empty key or a key with no pending callback.
     */
    private static PermissionCallback removeCallback(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        return pendingCallbacks.remove(str);
    }

    public static MultiProcessSettings getSettings() {
        return obtainSettings();
    }

    public static void requestPermissions(String str, String[] strArr, PermissionCallback permissionCallback) {
        // An empty key or a null or empty permission array does nothing and the callback is never
        // called; the callback is stored before the delegate activity is launched, and a null
        // callback still sends the request.
        if (!TextUtils.isEmpty(str) && strArr != null && strArr.length > 0) {
            registerCallback(str, permissionCallback);
            TTDelegateActivity.requestPermissions(str, strArr);
        }
    }

    private static MultiProcessSettings obtainSettings() {
        if (settings == null) {
            settings = MultiProcessSettings.Factory.create(ConfigEntry.getInstance(SdkContext.getContext()).getEntry(4));
        }
        return settings;
    }

    public static void onPermissionGranted(String str) {
        if (!TextUtils.isEmpty(str)) {
            // In multi-process mode the result is forwarded to the process holding the callback
            if (MultiProcessUtils.isRemoteProcess()) {
                // Forwarded with a null reason; errors from the cross-process call are dropped and
                // no local callback runs in this process.
                ThreadPool.getExecutor().execute(new NamedRunnable(StringDecryptor.decryptString(new byte[0], 4), 5) {
                    @Override
                    public void run() {
                        try {
                            PermissionRequester.getSettings().notifyResult(str, (String) null);
                        } catch (Throwable th) {
                        }
                    }
                });
                return;
            }
            // Removing before calling means a repeated result for the same key finds nothing.
            PermissionCallback callback = removeCallback(str);
            if (callback != null) {
                callback.onGranted();
            }
        }
    }

    public static void onPermissionDenied(String str, String str2) {
        if (!TextUtils.isEmpty(str)) {
            if (MultiProcessUtils.isRemoteProcess()) {
                ThreadPool.getExecutor().execute(new NamedRunnable(StringDecryptor.decryptString(new byte[0], 110), 5) {
                    @Override
                    public void run() {
                        try {
                            PermissionRequester.getSettings().notifyResult(str, str2);
                        } catch (Throwable th) {
                        }
                    }
                });
                return;
            }
            PermissionCallback callback = removeCallback(str);
            if (callback != null) {
                callback.onDenied(str2);
            }
        }
    }

    private static void registerCallback(String str, PermissionCallback permissionCallback) {
        if (!TextUtils.isEmpty(str) && permissionCallback != null) {
            // In a remote process the callback is wrapped in a PermissionCallbackStub and
            // registered on the thread pool; a failure is logged and leaves it unregistered.
            if (MultiProcessUtils.isRemoteProcess()) {
                ThreadPool.submit(new NamedRunnable(NativeDecoder.decodeString(new byte[0], 43)) {
                    @Override
                    public void run() {
                        try {
                            Logger2.d(StringDecryptor.decryptString(new byte[0], 53), NativeDecoder.decodeString(new byte[0], 63));
                            PermissionRequester.getSettings().registerCallback(str, new PermissionCallbackStub(permissionCallback));
                        } catch (Throwable th) {
                            Logger2.e(th);
                            Logger2.d(NativeDecoder.decodeString(new byte[0], 208), th.toString());
                        }
                    }
                }, 5);
            } else {
                pendingCallbacks.put(str, permissionCallback);
            }
        }
    }
}
