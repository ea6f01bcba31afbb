package com.bytedance.sdk.openadsdk.core.fc.bridge;

import android.app.Activity;
import android.content.Context;
import com.bytedance.sdk.openadsdk.core.device2.PermissionRequester.PermissionCallback;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class PermissionHelper {
    public static void request(Activity activity, String[] permissions, PermissionCallback callback) {}
    public static boolean check(Context context, String permission) { return false; }
}
