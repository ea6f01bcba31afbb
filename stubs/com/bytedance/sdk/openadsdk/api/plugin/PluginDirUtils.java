// Stand-in for the ad SDK's plug-in storage helper (not in the sources): the plug-in runs in the host here, so each
// preference file and folder is the host context's own.
package com.bytedance.sdk.openadsdk.api.plugin;

import android.content.Context;
import android.content.SharedPreferences;
import java.io.File;

public final class PluginDirUtils {
    private PluginDirUtils() {
    }

    public static SharedPreferences getSharedPreferences(Context context, String name, int mode) {
        return context.getSharedPreferences(name, mode);
    }

    public static SharedPreferences getSharedPrefs(Context context, String name, int mode) {
        return getSharedPreferences(context, name, mode);
    }

    public static SharedPreferences getPrefs(Context context, String name, int mode) {
        return getSharedPreferences(context, name, mode);
    }

    public static File getFilesDir(Context context) {
        return context.getFilesDir();
    }

    public static File getCacheDir(Context context) {
        return context.getCacheDir();
    }

    public static File getDir(Context context, String name, int mode) {
        return context.getDir(name, mode);
    }

    public static File getExternalFilesDir(Context context, String type) {
        return context.getExternalFilesDir(type);
    }

    /** The base of the SDK's disk caches. */
    public static File getBaseDir(Context context) {
        return context.getCacheDir();
    }

    public static File getPluginDir(Context context) {
        return context.getFilesDir();
    }

    public static File getPluginDir(Context context, String type) {
        return context.getExternalFilesDir(type);
    }

    public static File getRootDir(Context context, String type) {
        return context.getExternalFilesDir(type);
    }

    public static File getTypedDir(Context context, String type) {
        return context.getExternalFilesDir(type);
    }

    public static File getPrimaryRootDir(Context context) {
        return context.getExternalFilesDir(null);
    }

    public static File getFallbackRootDir(Context context) {
        return context.getFilesDir();
    }

    public static File getInternalDir(Context context) {
        return context.getCacheDir();
    }

    public static File getExternalDir(Context context) {
        return context.getExternalCacheDir();
    }
}
