// Stand-in for the ad SDK's delegate page (not in the sources): opens a web address in a viewer activity; a
// permission request answers from the permissions the app already holds (no prompt is shown).
package com.bytedance.sdk.openadsdk.core.activity.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class TTDelegateActivity {
    public static void openWebPage(Context context, String url, String title) {
        if (context == null || url == null || url.isEmpty()) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.putExtra(Intent.EXTRA_TITLE, title);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception ignored) {
            // no viewer on the device
        }
    }

    public static void requestPermissions(String key, String[] permissions) {
        android.content.Context context = com.bytedance.sdk.openadsdk.core.SdkContext.getContext();
        for (String permission : permissions) {
            if (context == null || context.checkSelfPermission(permission) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                com.bytedance.sdk.openadsdk.core.device2.PermissionRequester.onPermissionDenied(key, permission);
                return;
            }
        }
        com.bytedance.sdk.openadsdk.core.device2.PermissionRequester.onPermissionGranted(key);
    }
    public static void setRenderListener(Object p0) {}
}
