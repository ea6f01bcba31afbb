/*
 * Deletes stale cache files after a delay. scheduleCleanup records the current time and asks
 * TaskExecutor to run cleanOldFiles on the singleton ten seconds later. That pass lists
 * name-matched files in a folder under the app's data directory and removes those older than both
 * the newest such file and the scheduling time.
 */
package com.kwad.components.core.cache2;

import android.content.Context;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.utils.TaskExecutor;

import java.io.File;
import java.io.FileFilter;
import java.util.concurrent.TimeUnit;

import app.common.text.StringDecryptor;

public final class CacheCleaner {
    private CacheCleaner() {
    }

    /**
     * Returns the single instance held by SingletonHolder, which is created when that holder class
     * is first loaded.
     */
    public static CacheCleaner getInstance() {
        return SingletonHolder.getInstance();
    }

    public final void scheduleCleanup(final Context context) {
        // The reference time is taken at call time, not when the delayed task runs, so files
        // written during the ten-second wait never fall below the cutoff.
        final long currentTimeMillis = System.currentTimeMillis();
        TaskExecutor.schedule(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                try {
                    CacheCleaner.this.cleanOldFiles(context, currentTimeMillis);
                } catch (Throwable th) {
                    // Any Throwable from the cleanup pass is logged and swallowed here, so it does
                    // not escape the scheduled task.
                    LogCenter.printStackTraceOnly(th);
                }
            }
        },  10L, TimeUnit.SECONDS);
    }


    private static File getCacheDir(Context context) {
        return new File(context.getApplicationInfo().dataDir,  StringDecryptor.decryptString(new byte[]{}, 41));
    }

    public static final class SingletonHolder {
        private static final CacheCleaner INSTANCE = new CacheCleaner();

        public static CacheCleaner getInstance() {
            return INSTANCE;
        }
    }

    private void cleanOldFiles(final Context context, final long referenceTime) {
        File[] listFiles = getCacheDir(context).listFiles(new FileFilter() {
            @Override // java.io.FileFilter
            public final boolean accept(File file) {
                String name = file.getName();
                return name.startsWith( NativeDecoder.decodeString(new byte[]{}, 109)) && name.endsWith( StringDecryptor.decryptString(new byte[]{}, 48));
            }
        });
        // listFiles returns null when the folder is missing or cannot be read, and the pass then
        // does nothing.
        if (listFiles != null && listFiles.length > 0) {
            long j = 0;
            for (File file : listFiles) {
                j = Math.max(j, file.lastModified());
            }
            // Keep the newest file; delete matching files older than it and the reference time.
            long min = Math.min(referenceTime, j);
            // Example: with a reference of 5000 and a newest file at 4000, the cutoff is 4000, so
            // a file at 3000 is deleted and the 4000 one stays. If the newest is 6000, the cutoff
            // is 5000.
            for (File file2 : listFiles) {
                // The exists() check skips entries that disappeared between listing and deletion.
                if (file2.exists() && file2.lastModified() < min) {
                    file2.delete();
                }
            }
        }
    }
}
