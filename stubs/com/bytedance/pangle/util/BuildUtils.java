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
    public static boolean isDebugBuild() {
        android.app.Application app = com.bytedance.pangle.Zeus.getAppApplication();
        return app != null && (app.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
    // Android 7 (N) maps with the hidden populate flag and builds a DirectByteBuffer from (cap, addr, fd, unmapper, ro).
    public static boolean needsExtraMapFlag() { return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N; }
    public static boolean usesFileDescriptorConstructor() { return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N; }
}
