// Stand-in for the plug-in framework's VersionUtils (not in the sources): Android version checks.
package com.bytedance.pangle.util;

import android.os.Build;

public class VersionUtils {
    public static boolean isAtLeastP() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }
}
