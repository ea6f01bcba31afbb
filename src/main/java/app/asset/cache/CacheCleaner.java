/*
 * Wipes the app's storage directories, plus any extra paths the caller gives, by walking each
 * directory tree depth-first: files are deleted first, then the emptied directory. clearAll is the
 * only public entry point. Each clear helper finds one directory, either from Context or by
 * joining decoded strings around the package name, and passes it to deleteRecursive.
 * deleteRecursive logs every entry it visits and keeps going when a single entry throws.
 */
package app.asset.cache;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.Oo.o.Oo.NativeDecoder;
import app.common.text.StringDecryptor;

import java.io.File;

public class CacheCleaner {
    /**
     * The order is fixed: cache, external cache, databases path, package data path, files dir,
     * then each given path in argument order. A path that is not an existing directory is skipped
     * silently, so a plain file passed here is not removed.
     */
    public static void clearAll(Context context, String... filePaths) {
        clearCacheDir(context);
        clearExternalCache(context);
        clearDatabaseDir(context);
        clearPackageDataDir(context);
        clearFilesDir(context);

        for (String path : filePaths) {
            deletePath(path);
        }
    }

    private static void clearPackageDataDir(Context context) {
        // The path is the package name wrapped by two decoded strings. Deletion happens only if
        // the joined result names an existing directory.
        String path = StringDecryptor.decryptString(new byte[]{}, 52) + context.getPackageName()
                + NativeDecoder.decodeString(new byte[]{}, 209);
        deleteRecursive(new File(path));
    }

    private static void deletePath(String path) {
        deleteRecursive(new File(path));
    }

    private static void clearCacheDir(Context context) {
        deleteRecursive(context.getCacheDir());
    }

    private static void clearFilesDir(Context context) {
        deleteRecursive(context.getFilesDir());
    }

    private static void clearDatabaseDir(Context context) {
        String path = StringDecryptor.decryptString(new byte[]{}, 250) + context.getPackageName()
                + StringDecryptor.decryptString(new byte[]{}, 155);
        deleteRecursive(new File(path));
    }

    private static void clearExternalCache(Context context) {
        // The external cache is cleared only when the reported storage state equals a decoded
        // string. getExternalCacheDir may return null, which deleteRecursive treats as nothing to
        // do.
        if (Environment.getExternalStorageState()
                .equals(StringDecryptor.decryptString(new byte[]{}, 13))) {
            deleteRecursive(context.getExternalCacheDir());
        }
    }

    private static void deleteRecursive(File dir) {
        // A null, missing or non-directory argument returns before any work, which also stops the
        // recursion at leaf files.
        if (dir == null || !dir.exists() || !dir.isDirectory()) return;

        for (File child : dir.listFiles()) {
            Log.i(
                    StringDecryptor.decryptString(new byte[]{}, 93),
                    StringDecryptor.decryptString(new byte[]{}, 193) + child.getPath()
            );
            try {
                // Subdirectories recurse before the parent's own delete, so each level is emptied
                // bottom-up.
                if (child.isDirectory()) {
                    deleteRecursive(child);
                } else {
                    // A false result is only logged and the loop moves on to the next sibling.
                    boolean deleted = child.delete();
                    Log.i(
                            StringDecryptor.decryptString(new byte[]{}, 222),
                            NativeDecoder.decodeString(new byte[]{}, 156) + deleted
                    );
                }
            } catch (Exception ex) {
                // An exception from one entry is logged and swallowed so the remaining siblings
                // are still processed.
                Log.i(
                        NativeDecoder.decodeString(new byte[]{}, 130),
                        StringDecryptor.decryptString(new byte[]{}, 250) + ex.toString()
                );
            }
        }
        // Its result is ignored. File.delete fails on a non-empty directory, so this succeeds only
        // if every child was removed above.
        dir.delete();
    }

    /**
     * Files here are only scheduled with deleteOnExit, which acts at normal JVM exit, but each
     * directory gets an immediate delete, which fails while its scheduled files still exist.
     */
    @SuppressWarnings("unused")
    private static void deleteRecursiveOnExit(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory()) return;

        for (File child : dir.listFiles()) {
            Log.i(
                    StringDecryptor.decryptString(new byte[]{}, 178),
                    StringDecryptor.decryptString(new byte[]{}, 1) + child.getPath()
            );
            try {
                if (child.isDirectory()) {
                    deleteRecursiveOnExit(child);
                } else {
                    child.deleteOnExit();
                }
            } catch (Exception ex) {
                Log.i(
                        StringDecryptor.decryptString(new byte[]{}, 57),
                        NativeDecoder.decodeString(new byte[]{}, 215) + ex.toString()
                );
            }
        }
        dir.delete();
    }

    @SuppressWarnings("unused")
    private static void deleteDatabaseByName(Context context, String dbName) {
        // Context.deleteDatabase removes the named database belonging to this app.
        context.deleteDatabase(dbName);
    }
}
