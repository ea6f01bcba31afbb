// Stand-in for the ad SDK's permission-callback binder (not in the sources): forwards a permission result to the
// requester's callback.
package com.bytedance.sdk.openadsdk.core.multipro.aidl.callback;

import com.bytedance.sdk.openadsdk.core.device2.PermissionRequester;

public class PermissionCallbackStub {
    private final PermissionRequester.PermissionCallback callback;

    public PermissionCallbackStub(PermissionRequester.PermissionCallback callback) { this.callback = callback; }

    public void onGranted() { if (callback != null) callback.onGranted(); }
    public void onDenied(String permission) { if (callback != null) callback.onDenied(permission); }
}
