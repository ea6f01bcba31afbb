/*
 * Gathers storage figures into one JSON object: app data size, root partition free and total
 * bytes, the size of the app's external directory, and external storage free and total bytes. Each
 * private getter catches its own exceptions and returns 0, so one failed figure is recorded as 0
 * without dropping the others. Directory sizes come from a recursive walk in getDirSize. Partition
 * figures come from StatFs, with a block-count product on APIs below 18, or from File space
 * queries for external storage. All values are in bytes.
 */
package com.bytedance.device.info;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.openadsdk.api.plugin.PluginDirUtils;

import java.io.File;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class StorageInfo {

    /**
     * getFreeBytes already returns 0 on any Throwable; this catch also covers a failure in
     * getRootDirectory itself.
     */
    private static long getRootFreeSpace() {
        try {
            return getFreeBytes(Environment.getRootDirectory());
        } catch (Exception e) {
        }
        return 0L;
    }

    private static long getRootTotalSpace() {
        try {
            return getTotalBytes(Environment.getRootDirectory());
        } catch (Exception e) {
        }
        return 0L;
    }

    /**
     * The parent of the returned directory is measured, so the count covers the app's whole
     * external directory, not only its files folder.
     */
    private static long getExternalCacheSize(Context context) {
        try {
            if (isExternalStorageMounted()) {
                File cacheDir = PluginDirUtils.getExternalFilesDir(context,
                        null);
                if (cacheDir != null) {
                    return getDirSize(cacheDir.getParentFile());
                }
            }
        } catch (Exception e1) {
        }
        return 0L;
    }

    private static long getExternalFreeSpace() {
        try {
            if (isExternalStorageMounted()) {
                // External space uses File.getFreeSpace directly rather than StatFs, so it skips
                // the API-level branch in getFreeBytes.
                return Environment.getExternalStorageDirectory().getFreeSpace();
            }
        } catch (Exception e) {
        }
        return 0L;
    }

    private static long getExternalTotalSpace() {
        try {
            if (isExternalStorageMounted()) {
                return Environment.getExternalStorageDirectory().getTotalSpace();
            }
        } catch (Exception e) {
        }
        return 0L;
    }

    private static long getAppDataSize(Context context) {
        try {
            // A null files directory throws a NullPointerException here, which is caught and
            // reported as 0.
            return getDirSize(PluginDirUtils.getFilesDir(context).getParentFile());
        } catch (Exception e) {
        }
        return 0L;
    }

    /**
     * If a put throws partway through, earlier keys stay, later keys are skipped, and the partial
     * object is still returned.
     */
    public static JSONObject collectStorageInfo(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put(NativeDecoder.decodeString(new byte[]{}, 128), getAppDataSize(context));
            json.put(StringDecryptor.decryptString(new byte[]{}, 141), getRootFreeSpace());
            json.put(StringDecryptor.decryptString(new byte[]{}, 213), getRootTotalSpace());
            json.put(StringDecryptor.decryptString(new byte[]{}, 49), getExternalCacheSize(context));
            json.put(NativeDecoder.decodeString(new byte[]{}, 142), getExternalFreeSpace());
            json.put(NativeDecoder.decodeString(new byte[]{}, 27), getExternalTotalSpace());
        } catch (Exception e) {
        }
        return json;
    }

    public static long getFreeBytes(File path) {
        try {
            StatFs fs = new StatFs(path.getPath());
            // JELLY_BEAN_MR2 is API 18, the same cutoff as the literal in getTotalBytes. The long
            // casts below prevent int overflow: 4096-byte blocks times 1,000,000 blocks is
            // 4,096,000,000, which exceeds the int range.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                return fs.getFreeBytes();
            } else {
                return (long) fs.getBlockSize() * (long) fs.getAvailableBlocks();
            }
        } catch (Throwable e) {
            return 0;
        }
    }

    /**
     * Sums file lengths recursively, without adding directory entries themselves. listFiles
     * returns null for a plain file or an unreadable directory, which then counts as 0. A null dir
     * throws, which callers catch.
     */
    public static long getDirSize(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return 0L;
        }
        long size = 0L;
        for (File file : files) {
            size += file.isDirectory() ? getDirSize(file) : file.length();
        }
        return size;
    }

    public static boolean isExternalStorageMounted() {
        // Compares a decoded state constant with the current external storage state; every
        // external figure is 0 unless they match.
        return (StringDecryptor.decryptString(new byte[]{}, 11)).equals(Environment.getExternalStorageState());
    }

    /**
     * Mirrors getFreeBytes but uses the total block count. Any Throwable, such as StatFs rejecting
     * a missing path, yields 0.
     */
    public static long getTotalBytes(File path) {
        try {
            StatFs fs = new StatFs(path.getPath());
            if (Build.VERSION.SDK_INT >= 18) {
                return fs.getTotalBytes();
            } else {
                return ((long)fs.getBlockSize()) * ((long)fs.getBlockCount());
            }
        } catch (Throwable e) {
            return 0;
        }
    }

}
