// Stand-in for the ad SDK's internal PathUtils (not in the sources): only the members its callers use.
// Plug-in files lie under <app files>/plugins/<package>/version-<n>/ (no paths before the framework has an app).
package com.bytedance.pangle.nativelib;

import android.app.Application;

import com.bytedance.pangle.Zeus;

import java.io.File;

public class PathUtils {
    public static String getSegmentDir(String string, int i) { return null; }
    public static String getFilePath(String string, int i) { return null; }
    public static String getDirPath(String string, int i) { return null; }

    public static String getPluginDir(String pkgName) {
        Application app = Zeus.getAppApplication();
        if (app == null) {
            return null;
        }
        return new File(new File(app.getFilesDir(), "plugins"), pkgName).getAbsolutePath();
    }

    private static File versionDir(String pkgName, int version) {
        String pluginDir = getPluginDir(pkgName);
        return pluginDir == null ? null : new File(pluginDir, "version-" + version);
    }

    public static File[] getVersionFiles(String pkgName, int version) {
        File dir = versionDir(pkgName, version);
        return dir == null ? null : dir.listFiles(File::isFile);
    }

    public static String getPluginFilePath(String pkgName, int version) {
        File dir = versionDir(pkgName, version);
        if (dir == null) {
            return null;
        }
        dir.mkdirs();
        return new File(dir, "base.apk").getAbsolutePath();
    }

    public static String getNativeLibPath(String pkgName, int version, String libName) {
        File dir = versionDir(pkgName, version);
        if (dir == null) {
            return null;
        }
        File libDir = new File(dir, "lib");
        libDir.mkdirs();
        return new File(libDir, libName).getAbsolutePath();
    }

    public static boolean isVersionReady(String pkgName, int version) {
        File dir = versionDir(pkgName, version);
        return dir != null && new File(dir, "base.apk").isFile();
    }
}
