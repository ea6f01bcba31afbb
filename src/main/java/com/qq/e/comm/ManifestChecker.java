/*
 * Asks the package manager whether the host app declares what the SDK needs: permissions, ad
 * activities and a download service. checkPermissions runs these stages in order: permissions,
 * then three activity classes through checkActivities, then the service class. It stops at the
 * first stage that fails. Every failure is logged through GDTLogger and returned as false instead
 * of an exception.
 */
package com.qq.e.comm;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.Oo.o.Oo.NativeDecoder;
import com.qq.e.comm.constants.CustomPkgConstants;
import com.qq.e.comm.util.GDTLogger;

import app.common.text.StringDecryptor;

public class ManifestChecker {
    // Verifies the required permissions, ad activities and download service are declared.
    public static boolean checkPermissions(Context context) {
        // Becomes true only after the service stage finishes, because every earlier exit returns
        // false directly.
        boolean valid = false;
        try {
            boolean permissionsGranted = true;
            String[] permissions = {};
            // Walks a fixed two entries, and any lookup or check that throws is logged and ends
            // the loop as a failure.
            for (int i = 0; i < 2; i++) {
                String permission;
                int result;
                try {
                    permission = permissions[i];
                    result = context.checkCallingOrSelfPermission(permission);
                } catch (Throwable e) {
                    GDTLogger.e(NativeDecoder.decodeString(new byte[0], 207), e);
                    permissionsGranted = false;
                    break;
                }
                // -1 is PackageManager.PERMISSION_DENIED, so the first denied permission is logged
                // by name and no later one is checked.
                if (result == -1) {
                    String format = StringDecryptor.decryptString(new byte[0], 104);
                    try {
                        GDTLogger.e(String.format(format, new Object[]{permission}));
                    } catch (Throwable e) {
                        GDTLogger.e(NativeDecoder.decodeString(new byte[0], 207), e);
                    }
                    permissionsGranted = false;
                    break;
                }
            }
            // Activity lookups run only when permissions passed, and Class.forName throws for an
            // absent class, which the outer catch turns into false.
            if (!(permissionsGranted
                    && checkActivities(context, Class.forName(CustomPkgConstants.getADActivityName()))
                    && checkActivities(context, Class.forName(CustomPkgConstants.getPortraitADActivityName()))
                    && checkActivities(context, Class.forName(CustomPkgConstants.getLandscapeADActivityName())))) {
                return false;
            }
            boolean servicesFound = true;
            for (Class cls : new Class[]{Class.forName(CustomPkgConstants.getDownLoadServiceName())}) {
                ResolveInfo info;
                try {
                    Intent intent = new Intent();
                    intent.setClass(context, cls);
                    // 65536 is PackageManager.MATCH_DEFAULT_ONLY, and a null result means no
                    // matching service is declared.
                    info = context.getPackageManager().resolveService(intent, 65536);
                } catch (Throwable e) {
                    GDTLogger.e(StringDecryptor.decryptString(new byte[0], 109), e);
                    servicesFound = false;
                    break;
                }
                if (info == null) {
                    String format = StringDecryptor.decryptString(new byte[0], 134);
                    try {
                        GDTLogger.e(String.format(format, new Object[]{cls.getName()}));
                    } catch (Throwable e) {
                        GDTLogger.e(StringDecryptor.decryptString(new byte[0], 109), e);
                    }
                    servicesFound = false;
                    break;
                }
            }
            if (servicesFound) {
                valid = true;
            }
            return valid;
        } catch (Throwable e) {
            GDTLogger.e(NativeDecoder.decodeString(new byte[0], 230), e);
            return false;
        }
    }

    /**
     * Returns true only when every given class resolves as an activity, so an empty argument list
     * returns true. On the first unresolved class the loop breaks with i still pointing at it, so
     * its name can be logged below, while a throwing lookup returns false without naming a class.
     */
    public static boolean checkActivities(Context context, Class<?>... classes) {
        int i = 0;
        try {
            while (true) {
                if (i >= classes.length) {
                    return true;
                }
                Intent intent = new Intent();
                intent.setClass(context, classes[i]);
                if (context.getPackageManager().resolveActivity(intent, 65536) == null) {
                    break;
                }
                i++;
            }
        } catch (Throwable e) {
            GDTLogger.e(StringDecryptor.decryptString(new byte[0], 199), e);
            return false;
        }
        // Reached only through the break, so classes[i] is the activity that did not resolve.
        String format = NativeDecoder.decodeString(new byte[0], 197);
        try {
            GDTLogger.e(String.format(format, new Object[]{classes[i].getName()}));
        } catch (Throwable e) {
            GDTLogger.e(StringDecryptor.decryptString(new byte[0], 199), e);
        }
        return false;
    }
}
