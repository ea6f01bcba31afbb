/*
 * Filesystem helpers for measuring, testing, deleting and emptying files and directories, given
 * either a File or a path string. The path overloads go through toFile, which turns null or empty
 * text into null, and the null checks then return false or 0 instead of throwing. Recursive
 * deletion and clearing go through deleteDir and stop at the first entry that cannot be deleted,
 * so entries already removed stay gone. Clearing removes the filter-accepted children of a
 * directory and keeps the directory itself.
 */
package app.crypto

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import app.common.text.StringDecryptor
import com.Oo.o.Oo.NativeDecoder
import java.io.File
import java.io.FileFilter
import java.io.FileNotFoundException
import java.io.IOException

/**
 * Utility helpers for common filesystem operations.
 */
object FileUtils {
    private fun getFileLength(file: File?): Long {
        var length = 0L
        if (file != null) {
            length = 0L
            if (isFile(file)) {
                length = file.length()
            }
        }
        return length
    }

    /**
     * Deletes depth-first: files are removed, subdirectories are handled by recursion, and the
     * directory itself is deleted last, because a non-empty directory cannot be deleted. A missing
     * path counts as success and a plain file counts as failure.
     */
    private fun deleteDir(file: File?): Boolean {
        if (file == null) {
            return false
        }
        if (!file.exists()) {
            return true
        }
        if (!file.isDirectory) {
            return false
        }
        val listFiles: Array<File>? = file.listFiles()
        if (listFiles != null && listFiles.size != 0) {
            for (child in listFiles) {
                if (child.isFile) {
                    if (!child.delete()) {
                        return false
                    }
                } else if (child.isDirectory && !deleteDir(child)) {
                    return false
                }
            }
        }
        return file.delete()
    }

    /**
     * Sums file lengths recursively, and directory entries add nothing themselves. listFiles
     * returns null on an I/O error, which counts as 0. For example, a 10-byte file plus a
     * subdirectory holding 5 bytes gives 15.
     */
    private fun getDirSize(file: File): Long {
        val isDirectory = isDirectory(file)
        val emptySize = 0L
        if (!isDirectory) {
            return emptySize
        }
        val listFiles: Array<File>? = file.listFiles()
        if (listFiles == null || listFiles.size == 0) {
            return 0L
        }
        var size = 0L
        for (f in listFiles) {
            size += if (f.isDirectory) getDirSize(f) else f.length()
        }
        return size
    }

    /**
     * Returns 0 for null or missing paths, the recursive total for a directory, and the file
     * length otherwise.
     */
    fun getSize(file: File?): Long {
        var size = 0L
        if (file != null) {
            size = 0L
            if (file.exists()) {
                size = if (file.isDirectory) {
                    getDirSize(file)
                } else {
                    getFileLength(file)
                }
            }
        }
        return size
    }

    fun getSizeByPath(file: String?): Long {
        return getSize(toFile(file))
    }

    fun delete(file: File?): Boolean {
        if (file == null) {
            return false
        }
        return if (file.isDirectory) {
            deleteDir(file)
        } else {
            deleteFile(file)
        }
    }

    fun delete(path: String?): Boolean {
        return delete(toFile(path))
    }

    /**
     * Parses the path as a URI and reports whether the ContentResolver can open it. Below API 29
     * it always returns false. A failed close still returns true, because the open already
     * succeeded.
     */
    private fun isUriExists(context: Context, uri: String): Boolean {
        if (Build.VERSION.SDK_INT >= 29) {
            try {
                val openAssetFileDescriptor = context.contentResolver.openAssetFileDescriptor(Uri.parse(uri), NativeDecoder.decodeString(byteArrayOf(), 196))
                if (openAssetFileDescriptor == null) {
                    return false
                }
                try {
                    openAssetFileDescriptor.close()
                    return true
                } catch (e: IOException) {
                    return true
                }
            } catch (e: FileNotFoundException) {
                return false
            }
        }
        return false
    }

    private fun deleteFile(file: File?): Boolean {
        // A missing file counts as deleted. An existing directory is never deleted by this method.
        return file != null && (!file.exists() || (file.isFile && file.delete()))
    }

    fun exists(context: Context, file: File): Boolean {
        return file.exists() || existsPath(context, file.absolutePath)
    }

    /**
     * Falls back to the URI check when no plain file exists, so a URI string passed as the path
     * can also be tested.
     */
    fun existsPath(context: Context, path: String): Boolean {
        val file = toFile(path)
        return if (file != null) file.exists() || isUriExists(context, path) else false
    }

    fun isFile(file: File?): Boolean {
        return file != null && file.exists() && file.isFile
    }

    fun isDirectory(file: File?): Boolean {
        return file != null && file.exists() && file.isDirectory
    }

    fun isFilePath(file: String?): Boolean {
        return isFile(toFile(file))
    }

    fun isDirectoryPath(file: String?): Boolean {
        return isDirectory(toFile(file))
    }

    fun getCacheDir(context: Context): File {
        val externalCacheDir: File? = context.externalCacheDir
        return externalCacheDir ?: context.cacheDir
    }

    fun getAppCacheFile(context: Context): File {
        return File(getCacheDir(context), StringDecryptor.decryptString(byteArrayOf(), 74))
    }

    fun toFile(file: String?): File? {
        return if (file == null || file.isEmpty()) null else File(file)
    }

    /**
     * Returns an empty string when the storage state differs from the compared state string.
     */
    fun getExternalStoragePath(): String {
        return if (Environment.getExternalStorageState() == NativeDecoder.decodeString(byteArrayOf(), 245)) {
            Environment.getExternalStorageDirectory().absolutePath
        } else {
            ""
        }
    }

    fun clearDirectory(file: File?): Boolean {
        return clearDirectoryWithFilter(file, AcceptAllFilter())
    }

    fun clearDirectoryByPath(file: String?): Boolean {
        return clearDirectory(toFile(file))
    }

    /**
     * Deletes only the direct children that the filter accepts. An accepted subdirectory is
     * removed whole by deleteDir, and its contents are not filtered. A missing directory counts as
     * success. Null arguments or a non-directory return false.
     */
    fun clearDirectoryWithFilter(file: File?, fileFilter: FileFilter?): Boolean {
        if (file == null || fileFilter == null) {
            return false
        }
        if (!file.exists()) {
            return true
        }
        if (!file.isDirectory) {
            return false
        }
        val listFiles: Array<File>? = file.listFiles()
        var deleted: Boolean
        if (listFiles != null && listFiles.size != 0) {
            for (f in listFiles) {
                if (fileFilter.accept(f)) {
                    deleted = if (f.isFile) {
                        f.delete()
                    } else {
                        // An accepted entry that is neither a file nor a directory counts as
                        // deleted without any action.
                        !f.isDirectory || deleteDir(f)
                    }
                    if (!deleted) {
                        return false
                    }
                }
            }
        }
        return true
    }

    fun clearFilesByPath(file: String?): Boolean {
        return clearFiles(toFile(file))
    }

    fun clearFiles(file: File?): Boolean {
        return clearDirectoryWithFilter(file, FileOnlyFilter())
    }

    fun deleteByPathWithFilter(path: String?, fileFilter: FileFilter?): Boolean {
        return clearDirectoryWithFilter(toFile(path), fileFilter)
    }

    class AcceptAllFilter : FileFilter {
        override fun accept(pathname: File?): Boolean {
            return true
        }
    }

    /**
     * With this filter, subdirectories and everything inside them are kept.
     */
    class FileOnlyFilter : FileFilter {
        override fun accept(file: File): Boolean {
            return file.isFile
        }
    }
}
