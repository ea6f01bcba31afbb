/*
 * Holds a plugin file and its info file and checks them as a pair. verify reads the info file,
 * splits it into a version number and a signature, and has PluginVerifier's shared instance check
 * that signature against the plugin file's digest. signature and versionCode are set only after
 * that check passes, so getVersion and getSignature return 0 and null until then. checkFiles
 * relocates both files to given paths through PluginFileHelper.
 */
package com.qq.e.comm.managers.plugin;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.qq.e.comm.util.GDTLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import app.common.text.StringDecryptor;

public class PluginConfig {
    public int versionCode;
    public String signature;
    public String rawContent;
    public final File pluginFile;
    public final File infoFile;

    public PluginConfig(File pluginFile, File infoFile) {
        this.pluginFile = pluginFile;
        this.infoFile = infoFile;
    }

    public String getRawContent() {
        return rawContent;
    }

    public String getSignature() {
        return signature;
    }

    /**
     * Returns null when config is null or absent. Lines are joined with no separator, so a file
     * with lines "12" and "ab" yields "12ab". A read error closes the reader and is rethrown.
     */
    public final String readFile(File config) throws IOException {
        String value = null;
        InputStreamReader isr = null;
        BufferedReader reader = null;
        if (null != config && config.exists()) {
            try {
                isr = new InputStreamReader(new FileInputStream(config), NativeDecoder.decodeString(new byte[]{}, 217));
                reader = new BufferedReader(isr);
                String readLine;
                StringBuilder build = new StringBuilder();
                while ((readLine = reader.readLine()) != null) {
                    build.append(readLine);
                }
                value = build.toString();
            } catch (Throwable e) {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Exception e1) {
                        GDTLogger.d(StringDecryptor.decryptString(new byte[]{}, 203));
                    }
                }
                throw e;
            }
            try {
                reader.close();
            } catch (Exception e) {
                GDTLogger.d(StringDecryptor.decryptString(new byte[]{}, 194));
            }
        }
        return value;

    }

    /**
     * && short-circuits, so the info file is only handled once the plugin file is already at its
     * target path or its move succeeded.
     */
    public boolean checkFiles(File pluginFile, File infoFile, Context context) {
        return (pluginFile.equals(this.pluginFile) || PluginFileHelper.moveFile(this.pluginFile, pluginFile, context, true))
                && (infoFile.equals(this.infoFile) || PluginFileHelper.moveFile(this.infoFile, infoFile, context, false));
    }

    public boolean verify(Context context, boolean applyReadOnly) {
        try {
            // 文件不完整直接返回false
            if (!infoFile.exists() || !pluginFile.exists()) {
                return false;
            }
            // 初始化配置、验签
            rawContent = readFile(infoFile);
            if (TextUtils.isEmpty(rawContent)) {
                return false;
            }
            // Exactly two fields must result, or verify fails. A first field that is not an
            // integer leaves version at 0 rather than failing.
            String[] plugin = rawContent.split(NativeDecoder.decodeString(new byte[]{}, 165));
            // 两个字段：版本号+签名
            int version = 0;
            String sig;
            if (plugin.length == 2) {
                sig = plugin[1];
                String config = plugin[0];
                try {
                    version = Integer.parseInt(config);
                } catch (Throwable ignore) {
                }
            } else {
                return false;
            }
            if (!PluginVerifier.InstanceHolder.INSTANCE.verifyFile(sig, pluginFile)) {
                return false;
            }

            this.signature = sig;
            this.versionCode = version;

            // Android 14 且 targetSdkVersion>=34 时按需将插件文件设为只读
            if (Build.VERSION.SDK_INT >= 34 && context != null && context.getApplicationInfo() != null && context.getApplicationInfo().targetSdkVersion >= 34 && applyReadOnly) {
                if (!pluginFile.canWrite() && !pluginFile.canExecute()) {
                    return pluginFile.canRead();
                }
                return pluginFile.setReadOnly();
            }
            
            return true;
        } catch (Throwable t) {
            // Any exception while reading or checking makes verify return false.
            GDTLogger.d(NativeDecoder.decodeString(new byte[]{}, 87));
        }
        return false;
    }

    public int getVersion() {
        return versionCode;
    }
}
