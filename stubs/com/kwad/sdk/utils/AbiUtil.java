// Stand-in for the Kuaishou SDK's ABI check (not in the sources): a 64-bit process counts as arm64 (the check needs API 23).
package com.kwad.sdk.utils;

import android.content.Context;
import android.os.Build;

public final class AbiUtil {
    private AbiUtil() {
    }

    public static boolean isArm64(Context context) {
        return Build.VERSION.SDK_INT >= 23 && android.os.Process.is64Bit();
    }
}
