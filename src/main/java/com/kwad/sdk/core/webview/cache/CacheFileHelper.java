/*
 * Builds file paths under a cache root inside the app's files directory and extracts zip archives
 * into a given folder. Each path getter and createCacheFile first calls ensureCacheDir, which
 * resolves the files directory and tries to create the cache folder, so the root is attempted
 * before any path under it is handed out. When getFilesDir returns null, a path built from the
 * package name is used instead. The two URL helpers return empty strings when parsing throws. No
 * state is kept between calls.
 */
package com.kwad.sdk.core.webview.cache;

import app.common.text.StringDecryptor;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.crash.utils.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;


public final class CacheFileHelper {

    /**
     * Joins the cache root and fileName with the platform separator, so root R and "a.html" give R
     * + separator + "a.html"; the file itself is neither checked nor created.
     */
    public static String getFilePath(Context context, String fileName) {

        String cacheDir = ensureCacheDir(context);
        if (TextUtils.isEmpty(cacheDir)) {
            return null;
        }
        return cacheDir + File.separator + fileName;
    }

    /**
     * Same join as getFilePath, then a fixed decoded suffix is appended directly to fileName with
     * no separator.
     */
    public static String getFilePathWithSuffix(Context context, String fileName) {
        String cacheDir = ensureCacheDir(context);
        if (TextUtils.isEmpty(cacheDir)) {
            return null;
        }
        return cacheDir + File.separator + fileName + NativeDecoder.decodeString(new byte[]{}, 130);
    }

    public static String getDirFilePath(Context context, String dirName) {
        String cacheDir = ensureCacheDir(context);
        if (TextUtils.isEmpty(cacheDir)) {
            return null;
        }
        return cacheDir + File.separator + dirName;
    }

    /**
     * Treats fileName as a folder under the root and appends a fixed decoded name inside it; that
     * folder is not created here.
     */
    public static String getFilePathInSubdir(Context context, String fileName) {
        String cacheDir = ensureCacheDir(context);
        if (TextUtils.isEmpty(cacheDir)) {
            return null;
        }
        return cacheDir + File.separator + fileName + File.separator + NativeDecoder.decodeString(new byte[]{}, 244);
    }

    /**
     * Only a File object is produced on either path; nothing is created at this step.
     */
    private static File getFilesRoot(Context context) {
        File filesRoot = context.getFilesDir();
        if (filesRoot == null) {
            // fallback path built from the package name
            String tmpPath = StringDecryptor.decrypt(new byte[]{}, 190) + context.getPackageName() + NativeDecoder.decodeString(new byte[]{}, 121);
            filesRoot = new File(tmpPath);
        }
        return filesRoot;
    }

    /**
     * @return 缓存根目录
     */
    private static String ensureCacheDir(Context context) {
        // The root is the files directory plus one fixed decoded folder name.
        String path = getFilesRoot(context) + File.separator + NativeDecoder.decodeString(new byte[]{}, 0);
        File cacheDir = new File(path);
        // A failed mkdirs is ignored, so the path string is returned even when the folder could
        // not be made.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return path;
    }

    /**
     * Returns one fixed-named file in the root, creating it empty if absent; an existing file is
     * returned with its content untouched, and an IOException from createNewFile reaches the
     * caller.
     */
    public static File createCacheFile(Context context) throws IOException {
        String cacheDir = ensureCacheDir(context);
        if (TextUtils.isEmpty(cacheDir)) {
            return null;
        }

        mkdirsIfAbsent(cacheDir);
        File cache = new File(cacheDir, StringDecryptor.decrypt(new byte[]{}, 157));
        if (!cache.exists()) {
            cache.createNewFile();
        }
        return cache;
    }

    /**
     * Writes each entry of the zip at targetFilePath under cacheDir, keeping its relative path;
     * context is only used to recreate the cache root. Existing files are overwritten because
     * FileOutputStream truncates them.
     */
    public static void unzip(Context context, String targetFilePath, String cacheDir) throws IOException {
        ZipInputStream srcStream = new ZipInputStream(new FileInputStream(targetFilePath));
        ZipEntry entry;
        while ((entry = srcStream.getNextEntry()) != null) {
            String name = entry.getName();
            ensureCacheDir(context);
            File f = new File(cacheDir + File.separator + name);
            // stop on entries that resolve outside the target directory
            String fPath = f.getCanonicalPath();
            String basePath = new File(cacheDir).getCanonicalPath();
            // Canonical forms resolve ".." segments, so with cacheDir /c an entry "../x" becomes
            // /x, passes neither test and ends the loop, leaving later entries unextracted. Adding
            // the separator stops a sibling like /c2 from passing the prefix test.
            if (!fPath.equals(basePath) && !fPath.startsWith(basePath + File.separator)) {
                break;
            }
            // ZipEntry.isDirectory is true when the name ends in '/', so the substring below drops
            // that slash before creating the folder; names containing the decoded marker are
            // skipped.
            if (entry.isDirectory()) {
                if (!name.contains(StringDecryptor.decrypt(new byte[]{}, 87))) {
                    name = name.substring(0, name.length() - 1);
                    File unzipFile = new File(cacheDir + File.separator + name);
                    unzipFile.mkdirs();
                }
            } else {
                File f1 = new File(cacheDir + File.separator + name);
                if (!f1.exists()) {
                    // Parents are made first so an entry like a/b/c.js can be written even when
                    // the archive has no directory entries for a or a/b.
                    f1.getParentFile().mkdirs();
                    f1.createNewFile();
                }
                FileOutputStream fos = new FileOutputStream(f1);
                byte[] dest = new byte[1024];
                int len = 0;
                // read returns -1 at the end of the current entry, not the archive, so each file
                // receives only its own bytes.
                while ((len = srcStream.read(dest)) != -1) {
                    fos.write(dest, 0, len);
                    fos.flush();
                }
                IoUtils.closeQuietly(fos);
            }
        }
        IoUtils.closeQuietly(srcStream);

    }

    /**
     * Returns one decoded query parameter: null when the URL lacks it, as Uri.getQueryParameter
     * does, and "" when parsing throws, after logging the URL.
     */
    public static String getQueryParam(String url) {
        String param = "";
        try {
            param = Uri.parse(url).getQueryParameter(StringDecryptor.decrypt(new byte[]{}, 96));
        } catch (Throwable t) {
            LogCenter.e(NativeDecoder.decodeString(new byte[]{}, 231), NativeDecoder.decodeString(new byte[]{}, 55) + url);
        }
        return param;
    }

    /**
     * Takes the last path segment and, if it contains one decoded marker, returns the text before
     * the first occurrence of a second marker. No segments or no first marker give ""; if the
     * second marker is missing, indexOf gives -1, substring throws and the catch also leaves "".
     */
    public static String getLastPathSegmentPrefix(String url) {
        String prefix = "";
        try {
            List<String> segmentList = Uri.parse(url).getPathSegments();
            String lastPathSegment = null;
            if (segmentList != null && segmentList.size() > 0) {
                lastPathSegment = segmentList.get(segmentList.size() - 1);
            }
            if (!TextUtils.isEmpty(lastPathSegment) && lastPathSegment.contains(StringDecryptor.decrypt(new byte[]{}, 81))) {
                int index = lastPathSegment.indexOf(NativeDecoder.decodeString(new byte[]{}, 250));
                prefix = lastPathSegment.substring(0, index);
            }
        } catch (Throwable t) {
            LogCenter.e(StringDecryptor.decrypt(new byte[]{}, 23), NativeDecoder.decodeString(new byte[]{}, 152) + url);
        }
        return prefix;
    }

    /**
     * True when dir already exists, even as a plain file, or when mkdirs succeeds.
     */
    private static boolean mkdirsIfAbsent(String dir) {
        File folder = new File(dir);
        if (!folder.exists()) {
            return folder.mkdirs();
        }
        return true;
    }
}
