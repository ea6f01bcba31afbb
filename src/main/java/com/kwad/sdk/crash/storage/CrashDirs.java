/*
 * Resolves where crash files are stored: a custom directory when one is set, otherwise a
 * subdirectory under the app's data location, with report, tomb and temp folders beneath it.
 * Without init, getCrashDir falls back to other context sources.
 */
package com.kwad.sdk.crash.storage;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.utils.FileUtils2;
import com.kwad.sdk.utils.ContextUtils;

import java.io.File;

import app.common.text.StringDecryptor;

/**
 * 存储目录信息管理。
 */
public final class CrashDirs {
    private static String customDir;
    private static Context appContext;

    /**
     * 确认目录存在。
     *
     * @param dir 目录
     */
    public static boolean ensureDir(File dir) {
        if (dir == null)
            return false;
        if (dir.exists())
            return true;

        return dir.mkdirs();
    }

    /**
     * 存储崩溃信息的目录。
     */
    public static File getCrashDir() {
        Context context;
        File rootDir = null;
        // A non-empty custom directory wins outright, and no context is needed.
        if (!TextUtils.isEmpty(customDir)) {
            rootDir = new File(customDir);
        } else {
            context = appContext;
            // Contexts are tried in order: the one saved by init, then ServiceProvider, then
            // ContextUtils, whose failures are swallowed. If all of them fail, the method returns
            // null.
            if (context == null) {
                context = ServiceProvider.getContext();
            }
            if (context == null) {
                try {
                    context = ContextUtils.getApplicationContext();
                } catch (Throwable t) {
                    // 获取失败时忽略
                }
            }
            if (context != null) {
                rootDir = new File(
                        getDataDir(context), StringDecryptor.decryptString(new byte[]{}, 21));
            }
        }
        // mkdir creates only the last level, so the root appears only if its parent exists; the
        // result is not checked.
        if (rootDir != null && !rootDir.exists())
            rootDir.mkdir();
        return rootDir;
    }

    public static File getReportDir() {
        // These subdirectories are not created here; ensureDir can do that.
        return new File(getCrashDir(), StringDecryptor.decryptString(new byte[]{}, 35));
    }

    public static File getTombDir() {
        return new File(getCrashDir(), NativeDecoder.decodeString(new byte[]{}, 142));
    }

    public static File getTempDir() {
        return new File(getCrashDir(), NativeDecoder.decodeString(new byte[]{}, 5));
    }

    /**
     * 与应用的数据目录相关。根据Android版本会有变化。
     */
    private static File getDataDir(Context context) {
        File dataDir = null;
        int version = Build.VERSION.SDK_INT;

        // Android 10 及以上使用外部文件目录
        if (version >= 29) {
            return new File(context.getExternalFilesDir(null).getAbsolutePath());
        }
        if (version >= Build.VERSION_CODES.N) {
            dataDir = context.getDataDir();
        }

        // Below API 24, or when getDataDir gives null, the path is built from the system data
        // directory and the package name, with a second prefix used if that path is missing.
        if (dataDir == null) {
            // 根据包名拼接数据目录，不存在时改用备用路径
            dataDir = new File(
                    Environment.getDataDirectory().getPath() + NativeDecoder.decodeString(new byte[]{}, 241) + context.getPackageName());
            if (!dataDir.exists()) {
                dataDir = new File(NativeDecoder.decodeString(new byte[]{}, 165) + context.getPackageName());
            }
        }
        return dataDir;
    }

    public static void init(@NonNull Context context, @Nullable String dataDir) {
        appContext = context;
        customDir = dataDir;

        // The custom directory becomes whatever FileUtils2 returns for this key, and getCrashDir
        // uses it as the root when it is non-empty.
        customDir = FileUtils2.getString(context, StringDecryptor.decryptString(new byte[]{}, 74));
    }
}
