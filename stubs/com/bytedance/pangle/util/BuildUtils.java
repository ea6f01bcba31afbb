// Stand-in for the ad SDK's internal BuildUtils (not in the sources): only the members its callers use.
package com.bytedance.pangle.util;

public class BuildUtils {
    public static boolean isSupportedBuild() { return false; }
    public static boolean isPmDexoptSupported() { return false; }
    public static boolean isOatMoveSupported() { return false; }
    public static boolean isDexFileOptSupported() { return false; }
    public static boolean isLegacyBuild() { return false; }
    public static boolean isLollipopOrHigher() { return android.os.Build.VERSION.SDK_INT >= 21; }
    public static boolean isMarshmallowOrHigher() { return android.os.Build.VERSION.SDK_INT >= 23; }
}
