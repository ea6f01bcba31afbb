/*
 * Handles an uncaught exception by passing it to the logging crash reporter. When the stack trace
 * mentions the SDK's package, it also counts the crash in a properties file in a per-process
 * directory. Three counted crashes within a short window delete that file and clear the SDK's
 * caches and configuration. The directory is resolved in the constructor and again on demand when
 * still empty. getInstance builds a new instance on each call, so the directory is resolved again
 * each time.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.api.plugin.PluginDirUtils;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Properties;
import java.util.function.Function;

import app.common.text.StringDecryptor;

public class CrashReporter {

    /**
     * Null until initCrashDir finds a directory; writeCrashLog retries the lookup when it is
     * empty.
     */
    private String crashDir;

    // Each cache is cleared on its own so one failure does not stop the rest
    private void clearCaches() {
        try {
            com.bytedance.sdk.openadsdk.core.component.splash.frequency.SplashFrequencyCache.getInstance().clear();
        } catch (Throwable th) {
        }
        try {
            com.bytedance.sdk.openadsdk.core.component.reward.videocache.store.RewardVideoCache.getInstance().clear();
        } catch (Throwable th2) {
        }
        try {
            com.bytedance.sdk.openadsdk.core.storage.StorageCleaner.clean();
        } catch (Throwable th3) {
        }
        try {
            com.bytedance.sdk.component.adexpress.cache.template.TemplateCache.clearAll();
            com.bytedance.sdk.openadsdk.core.ugeno.cache.UgenoCache.getInstance().clear();
        } catch (Throwable th4) {
        }
        try {
            // The host-side function is asked to handle a request built by the params builder, and
            // only when one is registered.
            Function<SparseArray<Object>, Object> function = AdSdkManager.getInstance().getFunction();
            if (function != null) {
                function.apply(com.bytedance.sdk.openadsdk.bridge.SparseParamsBuilder.create().withType(7).withResponseType(Void.class).build());
            }
        } catch (Throwable th5) {
        }
        try {
            com.bytedance.sdk.openadsdk.core.config3.ConfigStore.getInstance().reset();
            com.bytedance.sdk.openadsdk.core.config3.ConfigCache.getInstance().clearAll();
            com.bytedance.sdk.openadsdk.core.config3.ConfigRegistry.getInstance().invalidate();
        } catch (Throwable th6) {
        }
    }

    /**
     * In the process whose name matches the decoded value, a named plugin subdirectory is used.
     * Otherwise, or when that yields nothing, a subdirectory of the plugin root is created. The
     * mkdirs results are not checked. Without a context, or after any exception, crashDir keeps
     * its old value.
     */
    private void initCrashDir() {
        File pluginDir;
        Context context = SdkContext.getContext();
        if (context == null) {
            return;
        }
        try {
            String processName = com.bytedance.sdk.openadsdk.process.ProcessUtils.getProcessName();
            if (NativeDecoder.decode(new byte[]{}, 25).equals(processName)) {
                pluginDir = PluginDirUtils.getPluginDir(context, NativeDecoder.decode(new byte[]{}, 47));
                if (pluginDir != null) {
                    pluginDir.mkdirs();
                    this.crashDir = pluginDir.getPath();
                }
            }
            if (TextUtils.isEmpty(this.crashDir)) {
                File pluginDir3 = PluginDirUtils.getPluginDir(context);
                File file2 = new File(pluginDir3, StringDecryptor.decrypt(new byte[]{}, 195));
                file2.mkdirs();
                this.crashDir = file2.getPath();
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Each call returns a fresh instance.
     */
    public static CrashReporter getInstance() {
        CrashReporter crashReporter = new CrashReporter();
        return crashReporter;
    }

    private CrashReporter() {
        initCrashDir();
    }

    /**
     * The package check runs before reporting, so if reporting throws after the check matched, the
     * crash is still counted. A trace without the package name is reported but never written to
     * the file.
     */
    public void handleUncaughtException(Thread thread, Throwable th) {
        boolean z2 = false;
        try {
            StringWriter stringWriter = new StringWriter();
            th.printStackTrace(new PrintWriter(stringWriter));
            String stringWriter2 = stringWriter.toString();
            if (stringWriter2 != null) {
                z2 = stringWriter2.contains(TTAdConstant.class.getPackage().getName());
            }
            com.bytedance.sdk.openadsdk.core.logging.CrashReporter.getInstance().reportCrash(thread, th);
        } catch (Throwable th2) {
        }
        if (z2) {
            writeCrashLog(thread, th);
        }
    }

    private void writeCrashLog(Thread thread, Throwable th) {
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            if (TextUtils.isEmpty(this.crashDir)) {
                initCrashDir();
            }
            if (TextUtils.isEmpty(this.crashDir)) {
                return;
            }
            File file = new File(this.crashDir, StringDecryptor.decrypt(new byte[]{47, 111, 114, 88, 117, 99, 79, 99, 47, 84, 53, 66, 84, 104, 80, 47, 50, 101, 101, 114, 84, 76, 53, 74, 109, 53, 115, 104, 81, 57, 104, 43, 76, 81, 61, 61, 10}, 157));
            // A missing or unreadable file starts a new record with two properties, the second
            // being the current time. This crash only creates that record and never reaches the
            // limit or the cache clearing.
            if (!file.exists() || !file.isFile() || !file.canRead()) {
                Properties properties2 = new Properties();
                properties2.setProperty(NativeDecoder.decode(new byte[]{}, 162), StringDecryptor.decrypt(new byte[]{}, 39));
                properties2.setProperty(StringDecryptor.decrypt(new byte[]{89, 120, 70, 121, 68, 71, 119, 78, 99, 55, 110, 113, 56, 112, 57, 121, 85, 51, 82, 122, 10}, 192), String.valueOf(System.currentTimeMillis()));
                fileOutputStream = new FileOutputStream(file);
                properties2.store(fileOutputStream, StringDecryptor.decrypt(new byte[]{100, 65, 66, 100, 77, 48, 107, 87, 100, 55, 84, 76, 122, 112, 74, 116, 83, 103, 61, 61, 10}, 200));
                com.bytedance.sdk.component.utils.Logger.debug(NativeDecoder.decode(new byte[]{}, 72), StringDecryptor.decrypt(new byte[]{}, 84));
            } else {
                Properties properties = new Properties();
                fileInputStream = new FileInputStream(file);
                properties.load(fileInputStream);
                // Defaults apply when a key is absent. A value that is not a number makes valueOf
                // throw, which is logged in the outer catch and leaves the file as it was.
                String property = properties.getProperty(StringDecryptor.decrypt(new byte[]{}, 132), StringDecryptor.decrypt(new byte[]{}, 248));
                String property2 = properties.getProperty(NativeDecoder.decode(new byte[]{}, 218), NativeDecoder.decode(new byte[]{}, 180));
                int intValue = Integer.valueOf(property).intValue();
                long longValue = Long.valueOf(property2).longValue();
                boolean expired;
                // Crashes within five minutes of the recorded time add to the count, otherwise counting restarts
                if (System.currentTimeMillis() - longValue < 300000L) {
                    intValue++;
                    expired = false;
                } else {
                    intValue = 1;
                    expired = true;
                }
                // Worked case: the recorded time is 2 minutes ago and the stored count is 1, so
                // the count becomes 2 and is written back. At the next crash it becomes 3, which
                // reaches the limit: the count resets, the file is deleted and the caches are
                // cleared. The next counted crash then creates a new record.
                boolean reachLimit = intValue >= 3;
                if (reachLimit) {
                    intValue = 0;
                }
                String tag = StringDecryptor.decrypt(new byte[]{68, 108, 111, 98, 90, 65, 49, 65, 79, 116, 109, 89, 109, 115, 119, 53, 70, 67, 119, 61, 10}, 21);
                com.bytedance.sdk.component.utils.Logger.debug(tag, new StringBuilder(StringDecryptor.decrypt(new byte[]{}, 149)).append(intValue).append(NativeDecoder.decode(new byte[]{}, 32)).append(reachLimit).append(StringDecryptor.decrypt(new byte[]{}, 33)).append(expired).toString());
                if (reachLimit) {
                    try {
                        file.delete();
                    } catch (Throwable th2) {
                    }
                } else {
                    properties.setProperty(StringDecryptor.decrypt(new byte[]{}, 164), String.valueOf(intValue));
                    // The time is rewritten only when the window had expired, so the five minutes
                    // run from the crash that opened the window, not from the latest one.
                    if (expired) {
                        properties.setProperty(StringDecryptor.decrypt(new byte[]{68, 88, 56, 99, 89, 103, 74, 106, 72, 100, 101, 69, 110, 80, 69, 99, 80, 82, 111, 100, 10}, 39), String.valueOf(System.currentTimeMillis()));
                    }
                    fileOutputStream = new FileOutputStream(file);
                    properties.store(fileOutputStream, StringDecryptor.decrypt(new byte[]{70, 109, 73, 47, 85, 83, 116, 48, 70, 100, 97, 112, 114, 80, 65, 80, 75, 65, 61, 61, 10}, 145));
                }
                // Repeated crashes in a short time: drop the cached data
                if (reachLimit) {
                    clearCaches();
                }
            }
        } catch (Throwable th3) {
            com.bytedance.sdk.component.utils.Logger.error(StringDecryptor.decrypt(new byte[]{}, 74), NativeDecoder.decode(new byte[]{}, 255), th3);
        } finally {
            // Both streams are closed here because either branch may have opened one; the
            // new-record branch opens only the output stream.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (Throwable th4) {
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Throwable th5) {
                }
            }
        }
    }
}
