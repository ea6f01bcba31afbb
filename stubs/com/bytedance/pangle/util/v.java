// Stand-in for the plug-in framework's obfuscated version check `v` (not in the sources): g() picks the Android 8+
// (API 26) oat layout, as the framework's other path helpers do.
package com.bytedance.pangle.util;

import android.os.Build;

public class v {
    public static boolean g() {
        return Build.VERSION.SDK_INT >= 26;
    }
}
