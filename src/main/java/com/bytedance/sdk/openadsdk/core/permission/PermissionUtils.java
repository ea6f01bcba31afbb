/*
 * Thin wrappers over runtime-permission calls that tolerate older platforms: requesting is skipped
 * below API 23, and checking uses this process's pid and uid.
 */
package com.bytedance.sdk.openadsdk.core.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;

public class PermissionUtils {

  private static final int MIN_API_LEVEL = 23;

  public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
    if (Build.VERSION.SDK_INT >= MIN_API_LEVEL) {
      activity.requestPermissions(permissions, requestCode);
    }
  }

  public static int checkPermission(Context context, String permission) {
    if (permission == null) {
      // A null permission is rejected up front rather than passed to Context.checkPermission.
      throw new IllegalArgumentException(NativeDecoder.decodeString(new byte[] {}, 106));
    }
    int result;
    try {
      result = context.checkPermission(permission, Process.myPid(), Process.myUid());
    } catch (Throwable e) {
      Logger2.error(e);
      // If the check itself throws, the fallback depends on the platform: denied on API 23 and
      // above, where permissions are granted at runtime, and granted below, where install-time
      // grants apply.
      result =
              Build.VERSION.SDK_INT >= MIN_API_LEVEL
                      ? PackageManager.PERMISSION_DENIED // -1
                      : PackageManager.PERMISSION_GRANTED;     // 0
    }
    return result;
  }
}
