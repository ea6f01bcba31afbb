/*
 * Resolves a base directory path for the app and builds files and names under it. The plugin files
 * directory is preferred; otherwise a directory named from the package name is requested, and if
 * both give nothing or throw, a fixed decoded path is used. getCacheFile and getBaseDirFile each
 * join that path with a fixed decoded child name. uniqueName and uniqueTag format a decoded
 * pattern with the current nanoTime. No state is kept, so each call resolves the directory again.
 */
package com.bytedance.device.info;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.api.plugin.PluginDirUtils;

import java.io.File;

import app.common.text.StringDecryptor;

public class CachePaths {


    @SuppressLint("SdCardPath")
    private static String getCacheDirPath(@NonNull Context context) {
        String result =  null;
        try {
            File externalCacheDir = null;
            // getFilesDir is called twice here: the first call only tests for null, and the second
            // supplies the value.
            if (PluginDirUtils.getFilesDir(context) != null) {
                externalCacheDir = PluginDirUtils.getFilesDir(context);
            } else {
                // The directory name is a decoded prefix, then the package name, then a decoded
                // suffix, requested with mode 0.
                externalCacheDir = PluginDirUtils.getDir(context, new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 236)).append(context.getPackageName()).append(StringDecryptor.decryptString(new byte[]{}, 37)).toString(), 0);
            }

            if (externalCacheDir != null) {
                result = externalCacheDir.getPath();
            }

            // A null path, reached when both lookups return null, falls through to the fixed
            // fallback below rather than being returned.
            if (result != null) {
                return result;
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
        // Reached both on a null path and after any caught exception, so a lookup failure never
        // propagates to getCacheFile or getBaseDirFile.
        return NativeDecoder.decodeString(new byte[]{}, 235);
    }


    public static File getCacheFile(@NonNull Context context) {
        return new File(getCacheDirPath(context), NativeDecoder.decodeString(new byte[]{}, 249));
    }

    public static File getBaseDirFile(@NonNull Context context) {
        return new File(getCacheDirPath(context), StringDecryptor.decryptString(new byte[]{}, 235));
    }

    /**
     * Two calls give different strings only if nanoTime has advanced between them; no counter is
     * involved.
     */
    public static String uniqueName() {
        return String.format(StringDecryptor.decryptString(new byte[]{}, 142),
                String.valueOf(System.nanoTime()));
    }

    public static String uniqueTag() {
        return String.format(StringDecryptor.decryptString(new byte[]{}, 137),
                String.valueOf(System.nanoTime()));
    }
}
