/*
 * Answers whether the app holds a given permission, choosing the mechanism by platform level. On
 * API 19 and above, hasPermission goes through checkAppOpPermission, which maps the permission to
 * an app-op name and asks AppOpsManager for its mode. Below 19 it asks PackageManager about the
 * app's own package. The class keeps no state and cannot be instantiated.
 */
package com.bytedance.sdk.openadsdk.core.permission;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;

import app.common.text.StringDecryptor;

public final class PermissionChecker {

  private static final String TAG = "";

  private PermissionChecker() {
  }

  private static boolean checkPermissionLegacy(Context context, String permission) {
    return context.getPackageManager().checkPermission(permission,
            context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
  }

  /**
   * Returns true only when checkOp reports MODE_ALLOWED or when any step throws; every other mode
   * ends in false after a log line.
   */
  private static boolean checkAppOpPermission(Context context, String permission) {
    Logger2.debug(TAG, NativeDecoder.decodeString(new byte[] {}, 46) + permission);
    String op;
    try {
      // Resolve the app-op name passed to checkOp
      if (permission.equals(StringDecryptor.decryptString(new byte[]{}, 169))) {
        op = StringDecryptor.decryptString(new byte[]{}, 119);
      } else if (permission.equals(StringDecryptor.decryptString(new byte[]{}, 154))) {
        op = StringDecryptor.decryptString(new byte[]{}, 193);
      } else if (permission.equals(NativeDecoder.decodeString(new byte[]{}, 144))) {
        op = StringDecryptor.decryptString(new byte[]{}, 154);
      } else {
        // Permissions outside the three fixed mappings get an op name derived by replacing the
        // first match of a pattern and lowercasing the result. A name checkOp does not know lands
        // in the catch below and so yields true.
        op = permission.replaceFirst(StringDecryptor.decryptString(new byte[]{}, 83),
                NativeDecoder.decodeString(new byte[]{}, 7)).toLowerCase();
      }
      if (Build.VERSION.SDK_INT < 19) {
        return true;
      }
      AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(
              NativeDecoder.decodeString(new byte[] {}, 251));
      // Binder.getCallingUid gives the binder caller's uid, which outside an incoming IPC call is
      // this process's own uid.
      int mode = appOpsManager.checkOp(op, Binder.getCallingUid(), context.getPackageName());
      Logger2.debug(TAG,
              StringDecryptor.decryptString(new byte[]{}, 87) + mode
                      + NativeDecoder.decodeString(new byte[] {}, 217)
                      + op);
      if (mode == AppOpsManager.MODE_ALLOWED) {
        return true;
      }
    } catch (Exception e) {
      Logger2.debug(TAG,
              StringDecryptor.decryptString(new byte[]{}, 24) + e);
      return true;
    }
    // Reached only for modes other than allowed; the log is guarded separately so a logging
    // failure still ends in false rather than true.
    try {
      Logger2.debug(TAG, NativeDecoder.decodeString(new byte[]{}, 159) + op);
    } catch (Exception e) {
      Logger2.debug(TAG,
              StringDecryptor.decryptString(new byte[]{}, 24) + e);
    }
    return false;
  }

  public static boolean hasPermission(Context context, String permission) {
    if (Build.VERSION.SDK_INT >= 19) {
      return checkAppOpPermission(context, permission);
    } else {
      return checkPermissionLegacy(context, permission);
    }
  }
}
