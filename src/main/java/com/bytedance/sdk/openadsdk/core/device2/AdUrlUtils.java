/*
 * Adds debug-only identification to outgoing requests and reads small text files from disk.
 * isEnabled gates appendQueryParams and addExtraHeaders: they act only when Logger2 reports debug
 * mode and AdSdkManager has the API key switched on. When enabled, they copy that key into a URL
 * parameter or a header. getParamKey keeps the decoded parameter name in a static field shared by
 * later calls.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Map;

import app.common.text.StringDecryptor;

public class AdUrlUtils {

    private static String paramKey;

    /**
     * Returns the URL unchanged in three cases: when disabled, when the key is empty, or when
     * anything throws, such as for a null URL. Otherwise it appends the key under getParamKey,
     * plus one fixed decoded name and value pair.
     */
    public static String appendQueryParams(String originalUrl) {
        try {
            if (!isEnabled()) {
                return originalUrl;
            }
            String apiKey = AdSdkManager.getInstance().getApiKey();
            if (TextUtils.isEmpty(apiKey)) {
                return originalUrl;
            }
            return Uri.parse(originalUrl)
                    .buildUpon()
                    .appendQueryParameter(getParamKey(), apiKey)
                    .appendQueryParameter(StringDecryptor.decryptString(new byte[]{}, 58), StringDecryptor.decryptString(new byte[]{}, 18))
                    .toString();
        } catch (Throwable e) {
            return originalUrl;
        }
    }

    public static boolean isEnabled() {
        if (!Logger2.isDebug()) {
            return false;
        }
        return AdSdkManager.getInstance().isApiKeyEnabled();
    }

    /**
     * Mutates the caller's map in place. The fixed header is added whenever enabled, but the key
     * header only when the key is non-empty. A null map throws only when enabled.
     */
    public static void addExtraHeaders(Map<String, String> headers) {
        if (isEnabled()) {
            headers.put(StringDecryptor.decryptString(new byte[]{}, 54), NativeDecoder.decodeString(new byte[]{}, 83));
            String apiKey = AdSdkManager.getInstance().getApiKey();
            if (!TextUtils.isEmpty(apiKey)) {
                headers.put(StringDecryptor.decryptString(new byte[]{}, 201), apiKey);
            }
        }
    }

    /**
     * Tests for one decoded marker but replaces every occurrence of a second decoded string. A URL
     * without the marker is returned as is, and a null originalUrl throws.
     */
    public static String replacePlaceholder(String originalUrl, String replacement) {
        if (originalUrl.contains(StringDecryptor.decryptString(new byte[]{}, 40))) {
            return originalUrl.replace(NativeDecoder.decodeString(new byte[]{}, 27), replacement);
        }
        return originalUrl;
    }

    public static String getParamKey() {
        // Decoded once and cached
        if (TextUtils.isEmpty(paramKey)) {
            // An empty decode result is not kept, so the value is decoded again on the next call.
            paramKey = new String(Base64.decode(NativeDecoder.decodeString(new byte[]{}, 181), 0));
        }
        return paramKey;
    }

    /**
     * Joins the file's lines with no separators, so line breaks are dropped. Returns null when the
     * file does not exist, and an empty string for an empty file.
     */
    public static String readFileContent(String resourceName) {
        FileReader reader = null;
        BufferedReader bufferedReader = null;
        StringBuilder content = new StringBuilder();
        try {
            String wrapperDirName = StringDecryptor.decryptString(new byte[]{}, 85);
            File file = new File(NativeDecoder.decodeString(new byte[]{}, 171) + wrapperDirName + NativeDecoder.decodeString(new byte[]{}, 13) + resourceName);
            if (!file.exists()) {
                return null;
            }
            reader = new FileReader(file);
            bufferedReader = new BufferedReader(reader);
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                content.append(line);
            }
            return content.toString();
        } catch (Exception e) {
            // Streams are closed here and again in finally. Every close failure is swallowed,
            // including the NullPointerException from a stream that was never opened.
            Logger2.logThrowable(e);
            // Returns whatever was read before the failure
            String partialContent = content.toString();
            try {
                reader.close();
            } catch (Throwable ignored) {
            }
            try {
                bufferedReader.close();
            } catch (Throwable ignored) {
            }
            return partialContent;
        } finally {
            try {
                reader.close();
            } catch (Throwable ignored) {
            }
            try {
                bufferedReader.close();
            } catch (Throwable ignored) {
            }
        }
    }
}
