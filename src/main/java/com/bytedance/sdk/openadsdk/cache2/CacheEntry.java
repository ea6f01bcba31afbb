/*
 * Holds one cached file's record (creation time, source URL, file name, last-access time and
 * expiry time), read from a JSONObject and written back to one under keys produced by the string
 * decoders. It checks expiry against the wall clock and resolves the file name under a directory
 * the caller supplies. It deletes the file or reads its modification time only when the resolved
 * canonical path stays inside that directory.
 */
package com.bytedance.sdk.openadsdk.cache2;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;

import app.common.text.StringDecryptor;

import java.io.File;

import org.json.JSONObject;

public class CacheEntry {
    /**
     * 缓存的创建时间
     */
    private long createdAt;
    /**
     * 缓存的地址
     */
    private String url;
    /**
     * 缓存的文件名称
     */
    private String fileName;
    /**
     * 最后一次访问时间
     */
    private long lastAccessTime;
    /**
     * 文件过期时间
     */
    private long expireTime;


    /**
     * Missing keys fall back to optLong's 0 and optString's empty string. An entry stored without
     * an expiry therefore has expireTime 0, and isExpired reports it as expired at once.
     */
    public CacheEntry(JSONObject jsonObject) {
        createdAt = jsonObject.optLong(NativeDecoder.decodeString(new byte[]{}, 98)); 
        url = jsonObject.optString(StringDecryptor.decryptString(new byte[]{}, 42)); 
        fileName = jsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 249)); 
        lastAccessTime = jsonObject.optLong(NativeDecoder.decodeString(new byte[]{}, 232)); 
        expireTime = jsonObject.optLong(StringDecryptor.decryptString(new byte[]{}, 57)); 
    }

    /**
     * An exception from put is logged and swallowed, so the caller may receive an object holding
     * only the fields written before the failure.
     */
    public JSONObject toJson() {
        JSONObject dst = new JSONObject();
        try {
            dst.put(NativeDecoder.decodeString(new byte[]{}, 111), createdAt); 
            dst.put(StringDecryptor.decryptString(new byte[]{}, 246), url); 
            dst.put(NativeDecoder.decodeString(new byte[]{}, 123), fileName); 
            dst.put(NativeDecoder.decodeString(new byte[]{}, 108), lastAccessTime); 
            dst.put(StringDecryptor.decryptString(new byte[]{}, 198), expireTime); 
        } catch (Exception e) {
            Logger2.info(NativeDecoder.decodeString(new byte[]{}, 2), e.getMessage()); 
        }
        return dst;
    }

    public long getLastAccessTime() {
        return lastAccessTime;
    }

    /**
     * The check is inclusive: an entry whose expireTime equals the current millisecond already
     * counts as expired.
     */
    public boolean isExpired() {
        long currentTime = System.currentTimeMillis();
        return currentTime >= expireTime;
    }

    public String getFileName() {
        return fileName;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns true only when the file resolves inside cacheDir, exists, and File.delete succeeds.
     * A path outside the directory, an absent file or an exception all yield false.
     */
    public boolean deleteFile(String cacheDir) {
        File file = new File(cacheDir, fileName);
        if (!isInsideDir(cacheDir, file)) {
            return false;
        }
        if (file.exists()) {
            try {
                return file.delete();
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * An absent or out-of-directory file reports the current time, so when entries are ordered by
     * this value such entries sort as the newest.
     */
    public long getLastModified(String cacheDir) {
        File file = new File(cacheDir, fileName);
        if (isInsideDir(cacheDir, file) && file.exists()) {
            return file.lastModified();
        }
        return System.currentTimeMillis();
    }

    private static boolean isInsideDir(String dir, File file) {
        try {
            String basePath = new File(dir, "").getCanonicalPath();
            // Without the trailing separator, a sibling such as "/data/cache2/x" would pass a
            // prefix test against "/data/cache". Canonical paths also resolve "..", so a file name
            // like "../x" lands outside and fails.
            if (!basePath.endsWith(File.separator)) {
                basePath = basePath + File.separator;
            }
            return file.getCanonicalPath().startsWith(basePath);
        } catch (Exception e) {
            return false;
        }
    }
}
