/*
 * Resolves a resource file path under a directory in the app's data directory. The base directory
 * is created on first use and cached statically, a subdirectory per name is created under it, and
 * one of two file names inside it is chosen. The first candidate is returned if it exists;
 * otherwise the second candidate's path is returned without checking it.
 */
package com.kwad.sdk.resource;

import android.content.Context;

import com.Oo.o.Oo.NativeDecoder;

import java.io.File;

import app.common.text.StringDecryptor;

public final class ResourceDirs {
    /**
     * Cached after the first call; later calls ignore their context argument for the base path.
     */
    private static File cacheDir;

    private static File ensureBaseDir(Context context) {
        if (null == cacheDir) {
            cacheDir = ensureDir(new File(context.getApplicationInfo().dataDir, NativeDecoder.decodeString(new byte[]{}, 70)));
        }
        return cacheDir;
    }

    private static File ensureDir(File target) {
        // A plain file at the target path is deleted so a directory can take its place.
        if (target.exists() && target.isFile()) {
            //noinspection ResultOfMethodCallIgnored
            target.delete();
        }
        if (target.exists() && target.isDirectory()) {
            return target;
        }
        if (!target.exists()) {
            //noinspection ResultOfMethodCallIgnored
            target.mkdirs();
        }
        // mkdirs results are ignored, so both paths return target even if no directory exists.
        if (target.exists() && target.isDirectory()) {
            return target;
        }
        return target;
    }

    private static String subDir(Context context, String name) {
        // The subdirectory name is a fixed prefix followed by name.
        return ensureDir(new File(ensureBaseDir(context), NativeDecoder.decodeString(new byte[]{}, 223) + name)).getPath();
    }

    public static String resolveFilePath(Context context, String name) {
        File file = new File(subDir(context, name), NativeDecoder.decodeString(new byte[]{}, 170));
        if (file.exists()) {
            return file.getPath();
        }
        // Returned whether or not this file exists.
        file = new File(subDir(context, name), StringDecryptor.decryptString(new byte[]{}, 186));
        return file.getPath();
    }
}
