/*
 * Serves WebView resource requests from files cached on disk for an app, using a JSON manifest
 * that maps resource keys to metadata. interceptRequest calls loadEntry, which first tries the two
 * static maps; on a miss it reads the app's manifest, fills both maps and looks the request up
 * again. A found entry must then have a file path, a whitelisted MIME type and an openable file
 * before buildResponse wraps the file stream in a WebResourceResponse. Every failure returns null
 * and leaves a reason in the caller's LoadError.
 */
package com.kwad.sdk.core.webview.offline;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.apk.ApkInfo;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.webview.cache.model.CacheEntry;
import com.kwad.sdk.core.webview.cache.CacheFileHelper;
import com.kwad.sdk.core.webview.cache.LoadStatReporter.LoadError;
import com.kwad.sdk.core.webview.cache.ResourceWhitelist;
import com.kwad.sdk.crash.utils.IoUtils;
import com.kwad.sdk.crash.utils.StreamUtils;
import com.kwad.sdk.utils.FileUtils2;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.common.text.StringDecryptor;
import app.logging.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public final class WebResourceInterceptor {

    /**
     * 存储所有资源, key = url hash, value = CacheEntry
     */
    private static final Map<String, CacheEntry> sResourceEntries = new ConcurrentHashMap<>();

    /**
     * 存储 host, key = 包名, value = host
     */
    private static final Map<String, String> sHostByKey = new ConcurrentHashMap<>();

    /**
     * 拦截请求，返回 WebResourceResponse
     * @param context    Context
     * @param url        资源请求url
     * @param apkInfo    关联的 apk 信息
     * @param error      错误信息
     * @param manual     为 true 时不输出日志
     * @return           url对应的WebResourceResponse
     */
    @Nullable
    public static WebResourceResponse interceptRequest(Context context, String url, ApkInfo apkInfo,
                                                       LoadError error, boolean manual) {
        CacheEntry entry = null;
        try {
            // Any exception from reading or parsing the manifest becomes a null entry, with the
            // stack trace appended to the message, so loading never makes this method throw.
            entry = loadEntry(context, apkInfo, url, error);
        } catch (Exception e) {
            LogCenter.printStackTraceOnly(e);
            error.msg = NativeDecoder.decodeString(new byte[]{},6) + Logger2.stackTraceToString(e);
        }
        if (entry == null) {
            // The message is logged before the default below is filled in, so the log shows only
            // what loadEntry itself set.
            logMessage(manual, error.msg);
            if (TextUtils.isEmpty(error.msg)) {
                error.msg = StringDecryptor.decryptString(new byte[]{},28);
            }
            return null;
        }
        // An entry built from the manifest always gets a path, so this mainly guards entries whose
        // path came out empty.
        if (TextUtils.isEmpty(entry.filePath)) {
            logMessage(manual, StringDecryptor.decryptString(new byte[]{},24) + url + NativeDecoder.decodeString(new byte[]{},59));
            error.msg = NativeDecoder.decodeString(new byte[]{},71);
            return null;
        }
        // Only MIME types accepted by ResourceWhitelist are served; any other type yields a null
        // result.
        if (!ResourceWhitelist.isWhitelisted(entry.mimeType)) {
            logMessage(manual, StringDecryptor.decryptString(new byte[]{},119) + entry.mimeType +
                    StringDecryptor.decryptString(new byte[]{},68));
            error.msg = NativeDecoder.decodeString(new byte[]{},215) + entry.mimeType +
                    NativeDecoder.decodeString(new byte[]{},243);
            return null;
        }
        // The stream is not closed here because it is handed to the response, which reads the body
        // from it.
        final BufferedInputStream inputStream = FileUtils2.openBufferedStream(entry.filePath);
        if (inputStream == null) {
            logMessage(manual, NativeDecoder.decodeString(new byte[]{},180) + url + NativeDecoder.decodeString(new byte[]{},221));
            error.msg = StringDecryptor.decryptString(new byte[]{},32) + entry.filePath;
            return null;
        }
        return buildResponse(inputStream, entry);
    }

    private static String buildCacheKey(String host, String url) {
        String path = Uri.parse(url).getPath();
        return host + path;
    }

    private static void putHostMapping(String key, String host) {
        if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(key)) {
            sHostByKey.put(key, host);
        }
    }

    /**
     * manual suppresses only the log output; error messages are still set by the callers.
     */
    private static void logMessage(boolean manual, String msg) {
        if (manual) {
            return;
        }
        LogCenter.d(StringDecryptor.decryptString(new byte[]{},254), msg);
    }

    @Nullable
    private static CacheEntry getEntry(String url) {
        // The key is the decimal hashCode of the string, the same scheme as putEntry, so distinct
        // strings with equal hash codes share one slot.
        return sResourceEntries.get(String.valueOf(url.hashCode()));
    }

    @Nullable
    private static String getHost2(String key) {
        return sHostByKey.get(key);
    }

    private static WebResourceResponse buildResponse(InputStream inputStream, CacheEntry resourceEntry) {
        WebResourceResponse response;
        final String contentType = resourceEntry.mimeType;
        // The constructor taking status, reason phrase and headers exists only from API 21; older
        // versions get just MIME type, encoding and stream.
        if (Build.VERSION.SDK_INT >= 21) {
            final Map<String, String> headers = new HashMap<>();
            // Three header values come from the entry's resourceExtra, and the content type header
            // repeats the entry's MIME type.
            headers.put(StringDecryptor.decryptString(new byte[]{},58), resourceEntry.resourceExtra.leadingHeaderValue);
            headers.put(NativeDecoder.decodeString(new byte[]{},7), StringDecryptor.decryptString(new byte[]{},203));
            headers.put(NativeDecoder.decodeString(new byte[]{},61), resourceEntry.resourceExtra.middleHeaderValue);
            headers.put(NativeDecoder.decodeString(new byte[]{},113), contentType);
            headers.put(NativeDecoder.decodeString(new byte[]{},221), resourceEntry.resourceExtra.trailingHeaderValue);
            headers.put(StringDecryptor.decryptString(new byte[]{},184), StringDecryptor.decryptString(new byte[]{},159));
            response = new WebResourceResponse(resourceEntry.mimeType, "", resourceEntry.status, NativeDecoder.decodeString(new byte[]{},2), headers, inputStream);
        } else {
            response = new WebResourceResponse(contentType, StringDecryptor.decryptString(new byte[]{},223), inputStream);
        }
        return response;
    }

    @Nullable
    private static CacheEntry loadEntry(Context context, ApkInfo apkInfo, String url, LoadError error)
            throws IOException, JSONException {

        CacheEntry cacheEntry = null;

        FileInputStream fileInputStream = null;
        InputStreamReader inputStreamReader = null;

        try {
            // A host already remembered for this package lets the request be resolved from memory
            // without touching disk.
            String hostKey = getHost2(apkInfo.packageName);
            if (!TextUtils.isEmpty(hostKey)) {
                String cacheKey = buildCacheKey(hostKey, url);
                cacheEntry = getEntry(cacheKey);
            }

            // Reached both when no host is known and when the known host misses, so each miss
            // rereads and reparses the whole manifest.
            if (cacheEntry == null) {
                String cssAndJsPath = CacheFileHelper.getFilePathInSubdir(context, apkInfo.appName);
                // Any missing or absent manifest file ends the lookup with its own message.
                if (cssAndJsPath == null) {
                    error.msg = NativeDecoder.decodeString(new byte[]{},46);
                    return null;
                }
                File cssAndJsFile = new File(cssAndJsPath);
                if (cssAndJsFile.exists()) {
                    fileInputStream = new FileInputStream(cssAndJsFile);
                } else {
                    error.msg = StringDecryptor.decryptString(new byte[]{},236) + cssAndJsPath;
                    return null;
                }

                inputStreamReader = new InputStreamReader(fileInputStream);
                // The whole manifest is read into one string before parsing.
                String jsonStr = StreamUtils.readFully(inputStreamReader);
                if (TextUtils.isEmpty(jsonStr)) {
                    error.msg = StringDecryptor.decryptString(new byte[]{},125);
                    return null;
                }

                final JSONObject object = new JSONObject(jsonStr);

                // without any key the previously looked-up host is used again
                String host = hostKey;
                // Each top-level key names one resource; its value object is parsed into an entry
                // whose file path is the app's directory path, a fixed string and the key.
                Iterator<String> keys = object.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    final JSONObject jsObject = object.getJSONObject(key);
                    CacheEntry resourceEntry = new CacheEntry();
                    resourceEntry.parseJson(jsObject);
                    // The host comes from the key behind a fixed prefix, so keys are expected to
                    // begin with a host; after the loop host holds the last key's host, which is
                    // the one remembered for the package.
                    host = Uri.parse(NativeDecoder.decodeString(new byte[]{},70) + key).getHost();
                    resourceEntry.host = host;
                    resourceEntry.filePath = CacheFileHelper.getDirFilePath(context, apkInfo.appName) + StringDecryptor.decryptString(new byte[]{},255) + key;
                    if (TextUtils.isEmpty(resourceEntry.mimeType)) {
                        // Without a MIME type in the manifest, one is guessed from the file name's
                        // extension, and the result can still be null.
                        resourceEntry.mimeType = URLConnection.getFileNameMap().getContentTypeFor(resourceEntry.filePath);
                    }
                    // Stored under the key's hash, so a later lookup hits only when host plus
                    // request path equals this key exactly.
                    putEntry(key, resourceEntry);
                }
                // An empty host or package name leaves the mapping unchanged.
                putHostMapping(apkInfo.packageName, host);

                String cacheKey = buildCacheKey(host, url);
                cacheEntry = getEntry(cacheKey);
            }

            return cacheEntry;

        } finally {
            // Runs on every return and on exceptions, so both streams opened for the manifest are
            // closed whichever path is taken.
            IoUtils.closeQuietly(fileInputStream);
            IoUtils.closeQuietly(inputStreamReader);
        }
    }

    private static void putEntry(String url, CacheEntry resourceEntry) {
        // A later key with the same hash replaces the earlier entry.
        sResourceEntries.put(String.valueOf(url.hashCode()), resourceEntry);
    }
}
