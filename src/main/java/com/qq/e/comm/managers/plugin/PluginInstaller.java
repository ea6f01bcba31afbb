/*
 * Installs the plugin. It finds and caches the current process name, derives per-process names by
 * appending a digest of that name, and copies the plugin bundled in the app's assets to a
 * destination file. copyAssetPlugin also writes the info file as two joined fields, version and
 * signature, the form PluginConfig.verify splits, and may apply an XOR transform while copying.
 * computeSignedName reads only the cached name, so getProcessName must have succeeded first for it
 * to add anything.
 */
package com.qq.e.comm.managers.plugin;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.qq.e.comm.constants.CustomPkgConstants;
import com.qq.e.comm.constants.Sig;
import com.qq.e.comm.managers.status.SDKStatus;
import com.qq.e.comm.util.GDTLogger;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.common.text.StringDecryptor;

public class PluginInstaller {
    /**
     * Shared cache written by getProcessName; volatile so every thread sees the name once found.
     */
    public static volatile String processName = null;

    /**
     * Returns the cached value when present. From API 28 the platform call is used directly;
     * earlier versions scan the running app processes for one whose pid matches this process. If
     * none matches, null is returned and nothing is cached, so the next call scans again.
     */
    public static synchronized String getProcessName(Context context) {
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        if (Build.VERSION.SDK_INT >= 28) {
            processName = Application.getProcessName();
            return processName;
        }

        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(StringDecryptor.decryptString(new byte[]{}, 158));
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
        if (runningAppProcesses != null) {
            Iterator<ActivityManager.RunningAppProcessInfo> i = runningAppProcesses.iterator();
            while (i.hasNext()) {
                try {
                    ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
                    if (info.pid == pid) {
                        processName = info.processName;
                        return processName;
                    }
                } catch (Exception e) {
                }
            }
        }
        return null;
    }

    public static synchronized String computeSignedName(String ori) {
        if (TextUtils.isEmpty(ori)) {
            return ori;
        }
        // With no cached process name, ori is returned unchanged.
        String pn = processName;
        if (!TextUtils.isEmpty(pn)) {
            boolean isEnd = pn.endsWith(NativeDecoder.decodeString(new byte[]{}, 242));
            StringBuilder sb = new StringBuilder();
            // A separator is added only when the process name does not already end with a certain
            // suffix.
            sb.append(ori).append((isEnd ? "" : NativeDecoder.decodeString(new byte[]{}, 107)));
            // 摘要计算失败时保留进程名本身
            String suffix = null;
            // If the digest cannot be computed, suffix keeps a copy of the process name, so the
            // result is ori followed by the raw name.
            try {
                suffix = new String(pn);
                suffix = HexUtil.toHex(MessageDigest.getInstance(StringDecryptor.decryptString(new byte[]{}, 84)).
                        digest(suffix.getBytes(StringDecryptor.decryptString(new byte[]{}, 216))));
            } catch (Exception e) {
            }
            return sb.append(suffix).toString();
        }
        return ori;
    }

    /**
     * 将预埋在assets资产中的插件复制到目标文件
     */
    public static void copyAssetPlugin(Context context, File dst, File configFile) throws Throwable {
        InputStream inputStream = null;
        FileOutputStream outputStream = null;

        AssetManager assets = context.getAssets();
        boolean success;
        try {
            PluginFileHelper.getPrefKey();
            String assetPluginPath;

            String[] list = assets.list(NativeDecoder.decodeString(new byte[]{}, 48));
            // Arrays.binarySearch expects the listed names in sorted order. When the wanted entry
            // is absent, the error message lists what the folder does contain.
            if (Arrays.binarySearch(list, StringDecryptor.decryptString(new byte[]{}, 41)) >= 0) {
                assetPluginPath = NativeDecoder.decodeString(new byte[]{}, 2) + File.separator + StringDecryptor.decryptString(new byte[]{}, 84);
            } else {
                String message = NativeDecoder.decodeString(new byte[]{}, 199) + (list!=null && list.length > 0 ? TextUtils.join(NativeDecoder.decodeString(new byte[]{}, 173), list) : NativeDecoder.decodeString(new byte[]{}, 101));
                GDTLogger.e(message);
                throw new Exception(message);
            }
            // Written before the copy: the built-in plugin version and the asset signature joined
            // by a separator; a null signature leaves the second field empty.
            PluginFileHelper.writeStringToFile(SDKStatus.getBuildInPluginVersion() + NativeDecoder.decodeString(new byte[]{}, 161) + (Sig.ASSET_PLUGIN_SIG != null ? Sig.ASSET_PLUGIN_SIG : ""), configFile);

            boolean copied;
            if (TextUtils.isEmpty(CustomPkgConstants.getAssetPluginXorKey())) {
                copied = PluginFileHelper.copyStreamToFile(assets.open(assetPluginPath), dst);
            } else {
                inputStream = assets.open(assetPluginPath);
                if (!dst.canWrite()) {
                    dst.setWritable(true);
                }
                outputStream = new FileOutputStream(dst);
                byte[] salt = CustomPkgConstants.getAssetPluginXorKey().getBytes(Charset.forName(StringDecryptor.decryptString(new byte[]{}, 232)));
                byte[] b = new byte[1024];
                int l;
                int step = 0;
                int saltIndex = 0;
                int minStep = 64;
                // 前64字节原样写出，之后的字节与密钥循环异或
                while ((l = inputStream.read(b)) > 0) {
                    for (int i = 0; i < l; i++) {
                        if (step++ >= minStep) {
                            b[i] ^= salt[(saltIndex++) % salt.length];
                        }
                    }
                    outputStream.write(b, 0, l);
                }
                copied = true;
            }

            // A false result here becomes an exception below, after the finally block has closed
            // both streams.
            success = copied && PluginFileHelper.applyReadOnlyIfNeeded(dst, context);
        } catch (Throwable e) {
            GDTLogger.e(NativeDecoder.decodeString(new byte[]{}, 109), e);
            throw e;
        } finally{
            closeQuietly(inputStream);
            closeQuietly(outputStream);
        }

        if (!success) {
            throw new Exception(StringDecryptor.decryptString(new byte[]{}, 99));
        }
    }

    /**
     * Ignores null and swallows IOException from close.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
        }
    }
}
