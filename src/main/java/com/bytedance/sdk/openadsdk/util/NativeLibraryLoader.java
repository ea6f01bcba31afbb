/*
 * Loads native libraries through a chain of fallbacks. When the plugin library directory existed
 * at class initialisation, loadLibrary first tries a reflective Runtime method with the path from
 * the class loader, and then System.loadLibrary. Any throwable from those goes to recoverLibrary,
 * which loads a copy already extracted under the SDK version path, or extracts one from an archive
 * there and loads it. The shared static dirExists is cleared after the first reflective failure,
 * so every later call skips that route. Failures are reported as error events carrying the library
 * name, unless the app has the system flag.
 */
package com.bytedance.sdk.openadsdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.x.digest.IoUtils;
import com.bytedance.sdk.openadsdk.api.plugin.PluginDirUtils;
import com.bytedance.sdk.openadsdk.core.MainHandler;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.abi.AbiDetector;
import com.bytedance.sdk.openadsdk.core.analytics.EventReporter;

import dalvik.system.BaseDexClassLoader;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 原生库加载器工具类。
 * 描述：在 System.loadLibrary 失败时，尝试从压缩包中解出对应的 .so 库并通过 System.load 加载。
 */
public class NativeLibraryLoader {

    /**
     * Null until isDebuggable first runs; after that it holds the cached answer for the life of
     * the process.
     */
    private static Boolean debuggableCache;
    /**
     * Computed once when the class initialises, so it reflects whether the directory existed at
     * that moment.
     */
    private static boolean dirExists = getLibraryDir().exists();
    /**
     * Looked up once, then reused for every later library; setAccessible runs right after it is
     * stored.
     */
    private static Method loadMethod;

    /**
     * 通过当前 ClassLoader 查找库路径，再反射调用 Runtime 的方法处理该路径。
     * 失败时上报异常，并不再走此途径。
     */
    private static boolean loadWithClassLoader(String libraryName) {
        try {
            if (loadMethod == null) {
                Method method = Runtime.class.getDeclaredMethod(
                        NativeDecoder.decodeString(new byte[]{}, 53),
                        String.class, ClassLoader.class);
                loadMethod = method;
                method.setAccessible(true);
            }

            ClassLoader classLoader = NativeLibraryLoader.class.getClassLoader();
            // If the loader is not a BaseDexClassLoader, this cast throws, and the catch below
            // disables this route and reports the error.
            BaseDexClassLoader dexClassLoader = (BaseDexClassLoader) classLoader; // 依赖 PathClassLoader/DexClassLoader
            if (loadMethod != null && dexClassLoader != null) {
                String path = dexClassLoader.findLibrary(libraryName);
                // 确保在多线程并发加载同一个动态库时，实际加载动作串行化。
                synchronized (NativeLibraryLoader.class) {
                    loadMethod.invoke(null, path, dexClassLoader);
                }
                // Reached only when invoke did not throw.
                return true;
            }
        } catch (Throwable e) {
            // Clearing the shared flag stops every later loadLibrary call from using this route,
            // not just calls for this library.
            dirExists = false;
            JSONObject json = new JSONObject();
            try {
                json.putOpt(StringDecryptor.decrypt(new byte[]{}, 55), libraryName);
                json.putOpt(StringDecryptor.decrypt(new byte[]{}, 185), StringDecryptor.decrypt(new byte[]{}, 57));
            } catch (JSONException ignored) {
            }
            EventReporter.getInstance().reportErrorDetail(NativeDecoder.decodeString(new byte[]{}, 186), json, e);
        }
        // Also returned when the method or loader is null; loadLibrary then falls through to
        // System.loadLibrary.
        return false;
    }

    /**
     * 获取本地插件的原生库目录。
     */
    public static File getLibraryDir() {
        File baseDir = PluginDirUtils.getPluginDir(SdkContext.getContext());
        return new File(baseDir, NativeDecoder.decodeString(new byte[]{}, 59));
    }

    /**
     * 尝试加载指定名称的动态库 (.so)。
     */
    public static void loadLibrary(String libraryName) {
        try {
            // A true result returns early and skips System.loadLibrary; a false result falls
            // through to it.
            if (dirExists) {
                if (loadWithClassLoader(libraryName)) {
                    return;
                }
            }
            System.loadLibrary(libraryName);
        } catch (Throwable e) {
            // The boolean from recoverLibrary is ignored, but a throwable rethrown by loadFromPath
            // escapes this catch block and leaves loadLibrary.
            recoverLibrary(libraryName, e);
        }
    }

    /**
     * System.loadLibrary 失败后，先加载已解压的库文件，没有时再从压缩包中解压后加载。
     */
    private static boolean recoverLibrary(String libraryName, Throwable t) {
        Context context = SdkContext.getContext();
        String version = SdkVersion.getPath(context);
        // abi is libraryName wrapped in two decoded pieces. The same string names the cached copy,
        // the archive entry suffix and the central copy.
        String abi = new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 36)).append(libraryName).append(NativeDecoder.decodeString(new byte[]{}, 34)).toString();
        String cacheLibName = new StringBuilder(StringDecryptor.decrypt(new byte[]{}, 119)).append(String.valueOf(abi)).toString();
        File cacheLibFile = new File(version, cacheLibName);

        // A zero-length file counts as missing. A cached copy is loaded directly, and if that load
        // fails the error is rethrown rather than retried by extraction.
        if (cacheLibFile.exists() && cacheLibFile.length() > 0L) {
            return loadFromPath(libraryName, cacheLibFile.getAbsolutePath());
        }

        File masterFile = new File(version, StringDecryptor.decrypt(new byte[]{}, 169));
        if (masterFile.exists() && masterFile.length() > 0L) {
            // Extraction writes cacheLibFile, and any error is only logged; the check below judges
            // the outcome by centralLibFile alone.
            extractLibrary(masterFile, cacheLibFile, abi);
            File centralLibFile = new File(version, StringDecryptor.decrypt(new byte[]{}, 45) + String.valueOf(abi));
            if (centralLibFile.exists() && centralLibFile.length() > 0L) {
                try {
                    // System.loadLibrary is tried once more first. Only if it throws is the
                    // central copy loaded by absolute path, and a failure there propagates.
                    System.loadLibrary(libraryName);
                    return true;
                } catch (Throwable ignored) {
                    return loadFromPath(libraryName, centralLibFile.getAbsolutePath());
                }
            } else {
                String detail = abi + StringDecryptor.decrypt(new byte[]{}, 98);
                reportLoadFailure(libraryName, detail, t);
            }
        } else {
            // Reached when the archive file is missing or empty.
            reportLoadFailure(libraryName, StringDecryptor.decrypt(new byte[]{}, 235), t);
        }

        return false;
    }

    /**
     * 判断当前应用是否带有系统应用标志 (FLAG_SYSTEM)，结果会被缓存。
     */
    public static boolean isDebuggable() {
        if (debuggableCache != null) {
            return debuggableCache;
        }
        // Set before the lookup, so a lookup that fails leaves the cached answer false and is
        // never retried.
        debuggableCache = Boolean.FALSE;

        try {
            Context context = SdkContext.getContext();
            ApplicationInfo appInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS)
                    .applicationInfo;
            if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                debuggableCache = Boolean.TRUE;
            }
        } catch (Exception e) {
            Logger2.logError(StringDecryptor.decrypt(new byte[]{}, 157), e);
        }
        return debuggableCache;
    }

    private static boolean loadFromPath(String libraryName, String filePath) {
        try {
            // System.load needs an absolute path, which both callers supply.
            System.load(filePath);
            return true;
        } catch (Throwable e) {
            // 加载失败，删掉受损或无效库
            new File(filePath).delete();
            // Deleting the file first means a later recoverLibrary call finds no cached copy and
            // goes back to the archive.
            reportLoadFailure(libraryName, new StringBuilder(StringDecryptor.decrypt(new byte[]{}, 37)).append(libraryName).append(StringDecryptor.decrypt(new byte[]{}, 221)).toString(), e);
            throw e;
        }
    }

    /**
     * 从压缩包中将 .so 文件解压（拷贝并转存）至目标文件。
     */
    private static void extractLibrary(File sourceFile, File targetFile, String libNameSuffix) {
        ZipFile zipFile = null;
        BufferedInputStream in = null;
        OutputStream os = null;
        FileOutputStream fos = null;

        try {
            zipFile = new ZipFile(sourceFile);
            // 尝试按照设备支持的 ABI 找
            String path = StringDecryptor.decrypt(new byte[]{}, 227) + AbiDetector.getAbi() + NativeDecoder.decodeString(new byte[]{}, 102) + String.valueOf(libNameSuffix);
            // The first entry name tried is a decoded prefix, then the device ABI, a decoded
            // separator and the suffix.
            ZipEntry zipEntry = zipFile.getEntry(path);

            // 找不到时回退到另一路径
            if (zipEntry == null) {
                String fallbackPath = StringDecryptor.decrypt(new byte[]{}, 181) + String.valueOf(libNameSuffix);
                zipEntry = zipFile.getEntry(fallbackPath);
            }
            // With no entry under either name, no target file is created, so the caller's
            // existence checks find nothing new.
            if (zipEntry == null) {
                return;
            }

            targetFile.getParentFile().mkdirs();
            fos = new FileOutputStream(targetFile);
            in = new BufferedInputStream(zipFile.getInputStream(zipEntry));
            os = new BufferedOutputStream(fos);

            byte[] buffer = new byte[100 * 1024]; // 100 KB 复制缓冲区
            int bytesRead;
            while ((bytesRead = in.read(buffer)) != -1) {
                os.write(buffer, 0, bytesRead);
            }

        } catch (Throwable t) {
            // Errors are logged, not thrown, so the caller learns the outcome only from the files
            // it checks afterwards.
            Logger2.logError(StringDecryptor.decrypt(new byte[]{}, 2), t);
        } finally {
            IoUtils.close(in);
            IoUtils.close(os);
            IoUtils.close(fos);
        }
    }

    private static void reportLoadFailure(String libraryName, String type, Throwable t) {
        // A failure for one specific library name also clears MainHandler.enabled, whether or not
        // an event is then reported.
        if (NativeDecoder.decodeString(new byte[]{}, 188).equals(libraryName)) {
            MainHandler.enabled = false;
        }
        // 非系统应用时上报异常信息
        if (!isDebuggable()) {
            JSONObject json = new JSONObject();
            try {
                json.putOpt(NativeDecoder.decodeString(new byte[]{}, 126), libraryName);
                json.putOpt(NativeDecoder.decodeString(new byte[]{}, 15), type);
            } catch (JSONException ignored) {
            }

            EventReporter.getInstance().reportErrorDetail(StringDecryptor.decrypt(new byte[]{}, 211), json, t);
        }
    }
}
