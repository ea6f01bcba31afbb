// Stand-in for the Kuaishou SDK's cache-entry writer (not in the sources): downloads a URL into a DiskLruCache
// entry through HttpDownloader and finds an entry's clean file.
package com.kwad.sdk.core.diskcache.store;

import com.jakewharton.disklrucache.DiskLruCache;
import com.kwad.sdk.core.network.download.HttpDownloader;
import com.kwad.sdk.crash.utils.IoUtils;

import java.io.File;
import java.io.OutputStream;

final class CacheEntries {
    private CacheEntries() {
    }

    static boolean store(DiskLruCache cache, String url, String shortKey) {
        return store(cache, url, shortKey, new HttpDownloader.DownloadResult());
    }

    static boolean store(DiskLruCache cache, String url, String shortKey, HttpDownloader.DownloadResult result) {
        if (cache == null || shortKey == null) {
            return false;
        }
        DiskLruCache.Editor editor = null;
        OutputStream out = null;
        try {
            editor = cache.edit(shortKey);
            if (editor == null) {
                return false;
            }
            out = editor.newOutputStream(0);
            boolean ok = HttpDownloader.download(url, out, result, -1L, false, null);
            IoUtils.closeQuietly(out);
            out = null;
            if (ok) {
                editor.commit();
            } else {
                editor.abort();
            }
            cache.flush();
            return ok;
        } catch (Exception e) {
            IoUtils.closeQuietly(out);
            if (editor != null) {
                try {
                    editor.abort();
                } catch (Exception ignored) {
                }
            }
            return false;
        }
    }

    static File lookup(DiskLruCache cache, String shortKey) {
        if (cache == null) {
            return null;
        }
        try {
            DiskLruCache.Snapshot snapshot = cache.get(shortKey);
            if (snapshot == null) {
                return null;
            }
            snapshot.close();
            File file = new File(cache.getDirectory(), shortKey + ".0");
            return file.exists() ? file : null;
        } catch (Exception e) {
            return null;
        }
    }
}
