/*
 * Holds a plugin's descriptor, read from a JSON object, together with its package file and
 * companion files, and decides whether the plugin may be installed. create copies a few values out
 * of the JSON and keeps the whole object for getInfoJson. verify first looks for a matching entry
 * in PluginConfigManager's config map and only then hashes each companion file against the
 * metadata object. getVersionCode turns the stored version string into an integer, with -1 as its
 * failure value.
 */
package com.bytedance.pangle.install;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.pangle.PluginConfigManager;
import com.bytedance.pangle.log.ZeusLogger;
import com.bytedance.pangle.util.FileUtils2;

import java.io.File;
import java.util.List;
import java.util.Map;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class PluginInfo {
    private String versionName;
    private String pluginName;
    private JSONObject metadata;
    private String signature;
    private File file;
    private JSONObject infoJson;
    private List<File> files;


    /**
     * No validation happens here: optString yields an empty string for missing keys, and a missing
     * metadata object stays null, which later makes checkFiles fail. The file and list are
     * assigned as passed in.
     */
    public static PluginInfo create(JSONObject jsonObject, File apkFile, List<File> files) {
        PluginInfo info = new PluginInfo();
        info.versionName = jsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 175));
        info.pluginName = jsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 33));
        info.metadata = jsonObject.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 143));
        info.signature = jsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 161));
        info.files = files;
        info.file = apkFile;
        info.infoJson = jsonObject;
        return info;
    }


    public File getFile() {
        return file;
    }

    public int getVersionCode() {
        if (!TextUtils.isEmpty(versionName)) {
            // Every occurrence of the decoded substring is removed, and the remainder must parse
            // as a decimal int. For example, a remainder of "12" gives 12, while "1.2" or a value
            // beyond int range throws, and -1 is returned.
            String vCode = versionName.replace(StringDecryptor.decryptString(new byte[]{}, 136), "");
            if (!TextUtils.isEmpty(vCode)) {
                try {
                    return Integer.valueOf(vCode);
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return -1;
    }

    public List<File> getFiles() {
        return files;
    }

    public String getPluginName() {
        return pluginName;
    }

    @Override
    public String toString() {
        // The result holds the version and the plugin name, each wrapped in single quotes, and
        // ends with a closing brace.
        return new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 107))
                .append(versionName).append('\'')
                .append(NativeDecoder.decodeString(new byte[]{}, 59)).append(pluginName).append('\'').append('}').toString();
    }

    public String getSignature() {
        return this.signature;
    }

    public JSONObject getInfoJson() {
        return this.infoJson;
    }

    public boolean verify() {
        // The && short-circuits, so no file is hashed when the plugin is not registered.
        return checkRegistered() && checkFiles();
    }

    // The plugin must be present in the registered plugin configs under its own name.
    private boolean checkRegistered() {
        Map<String, JSONObject> pluginInfoMap = PluginConfigManager.getInstance().getPluginConfigMap();
        // A null or empty map counts as unregistered, and the warning below logs the whole map.
        if (pluginInfoMap != null && pluginInfoMap.size() > 0) {
            final JSONObject object = pluginInfoMap.get(pluginName);
            // The entry must contain the first decoded key, and its field under the second key
            // must equal the name it was looked up by.
            if (object != null && object.has(StringDecryptor.decryptString(new byte[]{}, 212)) &&
                    TextUtils.equals(object.optString(StringDecryptor.decryptString(new byte[]{}, 52)), pluginName)) {
                ZeusLogger.i(NativeDecoder.decodeString(new byte[]{}, 187), new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 130)).append(pluginName).toString());
                return true;
            }
        }
        ZeusLogger.w(NativeDecoder.decodeString(new byte[]{}, 86),
                new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 202)).append(pluginName)
                        .append(StringDecryptor.decryptString(new byte[]{}, 83)).append(pluginInfoMap).toString());
        return false;
    }


    // Every file's hash must match the metadata entry keyed by the file name, and every entry must be used.
    private boolean checkFiles() {
        // The logged size is -1 only when the list is null, which tells a null list apart from an
        // empty one.
        if (files == null || files.size() == 0 || metadata == null || metadata.length() == 0) {
            ZeusLogger.w(NativeDecoder.decodeString(new byte[]{}, 6),
                    new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 129))
                            .append(pluginName).append(StringDecryptor.decryptString(new byte[]{}, 73))
                            .append(files).append(NativeDecoder.decodeString(new byte[]{}, 87)).append(files == null ? -1 : files.size()).toString());
            return false;
        }
        // Both counters drop together on each match, so success needs the match count to equal
        // both the file count and the metadata size. For example, 3 matching files against 4
        // entries ends with aSize 0 and bSize 1, which fails.
        int aSize = files.size(), bSize = metadata.length();
        for (final File file : files) {
            // A null hash never matches, because getMeta returns "" rather than null. The computed
            // hash is lowercased but the metadata value is not, so stored hashes must be lowercase
            // to match.
            String targetMd5 = FileUtils2.getFileMd5(file);
            if (targetMd5 != null) {
                targetMd5 = targetMd5.toLowerCase();
            }
            final String realMd5 = getMeta(file.getName());
            if (TextUtils.equals(realMd5, targetMd5)) {
                aSize--;
                bSize--;
            } else {
                ZeusLogger.i(StringDecryptor.decryptString(new byte[]{}, 89),
                        new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 125)).append(pluginName).append(StringDecryptor.decryptString(new byte[]{}, 123)).append(targetMd5).append(NativeDecoder.decodeString(new byte[]{}, 111)).append(realMd5).toString());
            }
        }
        final boolean ret = aSize == 0 && bSize == 0;
        ZeusLogger.i(NativeDecoder.decodeString(new byte[]{}, 95),
                new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 65))
                        .append(ret ? StringDecryptor.decryptString(new byte[]{}, 117) : StringDecryptor.decryptString(new byte[]{}, 172))
                        .append(StringDecryptor.decryptString(new byte[]{}, 2)).append(pluginName)
                        .append(StringDecryptor.decryptString(new byte[]{}, 20)).append(aSize)
                        .append(NativeDecoder.decodeString(new byte[]{}, 24)).append(bSize).toString());
        return ret;
    }

    /**
     * Returns "" for an empty name, missing metadata or an absent key, and never returns null.
     */
    public String getMeta(String metaName) {
        if (!TextUtils.isEmpty(metaName) && metadata != null) {
            if (metadata.has(metaName)) {
                return metadata.optString(metaName);
            }
        }
        return "";
    }
}
