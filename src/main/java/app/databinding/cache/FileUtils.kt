/*
 * Provides static helpers for local files: checking whether a path is a file or directory, summing
 * sizes, copying, deleting, building storage paths, formatting byte counts and hashing file
 * content. Most String-taking helpers turn the path into a File through toFile, so a null or empty
 * path becomes null and each check then fails or counts as zero. Deletion is layered: delete and
 * deleteFiltered pick a strategy, and deleteRecursive empties a directory before removing it. Path
 * builders depend on getExternalStorageRoot and return an empty string when no root is available.
 * The existsOrAccessible helpers fall back to opening the path as a ContentResolver URI.
 */
package app.databinding.cache

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.net.Uri
import android.os.Build
import android.os.Environment
import app.common.text.StringDecryptor
import app.logging.Logger2
import com.Oo.o.Oo.NativeDecoder
import util.bytes.and
import java.io.File
import java.io.FileFilter
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

object FileUtils {

    /**
     * Decoded once, when the object is first initialized.
     */
    @JvmField
    val TAG: String = StringDecryptor.decryptString(byteArrayOf(), 82)

    /**
     * 路径不为空且真实存在
     */
    fun isFilePath(path: String?): Boolean {
        // False for a null or empty path, a missing path, or a path that exists but is a
        // directory.
        return isRegularFile(toFile(path))
    }

    /**
     * 获取文件夹路径size
     */
    fun getPathSize(path: String?): Long {
        // A null or empty path gives 0; a directory gives the recursive total of its files.
        return getFileOrDirSize(toFile(path))
    }

    /**
     * 复制文件
     * @return 复制是否成功（当有异常也会返回 success=false）
     */
    fun copyFile(oldPath: String, newPath: String): Boolean {
        // Returns false without touching newPath when the source is missing, is not a regular
        // file, or cannot be read.
        try {
            val oldfile = File(oldPath)
            if (!oldfile.exists()) {
                return false
            } else if (!oldfile.isFile) {
                return false
            } else if (!oldfile.canRead()) {
                return false
            }

            // FileOutputStream creates newPath, or truncates it if it already exists, before any
            // bytes are copied.
            val fis = FileInputStream(oldPath)
            val fos = FileOutputStream(newPath)
            val buffer = ByteArray(1024)
            var byteread = 0
            // read returns -1 at end of stream, and only the byteread bytes actually filled are
            // written, so the final partial buffer is copied exactly.
            while (-1 != fis.read(buffer).also { byteread = it }) {
                fos.write(buffer, 0, byteread)
            }
            fis.close()
            fos.flush()
            fos.close()
            return true
        } catch (e: Exception) {
            // Any exception during the checks or the copy is logged and turned into a false
            // result.
            Logger2.logVerboseLegacy(
                StringDecryptor.decryptString(byteArrayOf(), 34),
                StringDecryptor.decryptString(byteArrayOf(), 177) + e.message
            )
        }
        return false
    }

    /**
     * 路径不为空切真实存在一个文件夹
     */
    fun isDirectoryPath(dirPath: String?): Boolean {
        // True only when the path is non-empty, exists and is a directory.
        return isExistingDirectory(toFile(dirPath))
    }

    /**
     * 格式化文件大小
     */
    fun formatFileSize(fileSize: Long): String {
        val fileSizeString: String
        // The branch is picked by range and the value is scaled to match its pattern. For example,
        // 5000 bytes falls in the second branch as 5000 / 1024.0 ≈ 4.88, and 500000 bytes falls in
        // the fourth branch as (488.28).toInt() = 488. Because the bounds use 1000 times a power
        // of 1024, 1000 bytes gives 0.98 in the second branch.
        fileSizeString = if (fileSize < 1000) {
            String.format(Locale.getDefault(), NativeDecoder.decode(byteArrayOf(), 100), fileSize)
        } else if (fileSize < 10 * 1024) {
            String.format(Locale.getDefault(), StringDecryptor.decryptString(byteArrayOf(), 235), fileSize / 1024.0f)
        } else if (fileSize < 100 * 1024) {
            String.format(Locale.getDefault(), NativeDecoder.decode(byteArrayOf(), 74), fileSize / 1024.0f)
        } else if (fileSize < 1000 * 1024) {
            String.format(Locale.getDefault(), StringDecryptor.decryptString(byteArrayOf(), 103), (fileSize / 1024.0f).toInt())
        } else if (fileSize < 10 * 1024 * 1024) {
            String.format(Locale.getDefault(), NativeDecoder.decode(byteArrayOf(), 29), (fileSize / 1024.0f / 1024))
        } else if (fileSize < 100 * 1024 * 1024) {
            String.format(Locale.getDefault(), NativeDecoder.decode(byteArrayOf(), 136), fileSize / 1024.0f / 1024)
        } else if (fileSize < 1000 * 1024 * 1024) {
            String.format(Locale.getDefault(), NativeDecoder.decode(byteArrayOf(), 233), (fileSize / 1024.0f / 1024).toInt())
        } else if (fileSize < 10L * 1024 * 1024 * 1024) {
            String.format(Locale.getDefault(), StringDecryptor.decryptString(byteArrayOf(), 175), (fileSize / 1024.0f / 1024 / 1024))
        } else if (fileSize < 100L * 1024 * 1024 * 1024) {
            String.format(Locale.getDefault(), StringDecryptor.decryptString(byteArrayOf(), 247), (fileSize / 1024.0f / 1024 / 1024))
        } else if (fileSize < 1000L * 1024 * 1024 * 1024) {
            String.format(Locale.getDefault(), NativeDecoder.decode(byteArrayOf(), 47), (fileSize / 1024.0f / 1024 / 1024).toInt())
        } else {
            String.format(Locale.getDefault(), NativeDecoder.decode(byteArrayOf(), 131), (fileSize / 1024.0f / 1024 / 1024 / 1024))
        }
        return fileSizeString
    }

    /**
     * 格式化文件大小
     */
    fun formatFileSizeCompact(fileSize: Long): String {
        val fileSizeString: String
        // Uses the same ranges and scaling as formatFileSize and differs only in the patterns it
        // passes to String.format.
        fileSizeString = if (fileSize < 1000) {
            String.format(Locale.getDefault(), NativeDecoder.decode(byteArrayOf(), 15), fileSize)
        } else if (fileSize < 10 * 1024) {
            String.format(Locale.getDefault(), StringDecryptor.decryptString(byteArrayOf(), 62), fileSize / 1024.0f)
        } else if (fileSize < 100 * 1024) {
            String.format(Locale.getDefault(), StringDecryptor.decryptString(byteArrayOf(), 188), fileSize / 1024.0f)
        } else if (fileSize < 1000 * 1024) {
            String.format(Locale.getDefault(), NativeDecoder.decode(byteArrayOf(), 138), (fileSize / 1024.0f).toInt())
        } else if (fileSize < 10 * 1024 * 1024) {
            String.format(Locale.getDefault(), StringDecryptor.decryptString(byteArrayOf(), 56), (fileSize / 1024.0f / 1024))
        } else if (fileSize < 100 * 1024 * 1024) {
            String.format(Locale.getDefault(), NativeDecoder.decode(byteArrayOf(), 144), fileSize / 1024.0f / 1024)
        } else if (fileSize < 1000 * 1024 * 1024) {
            String.format(Locale.getDefault(), NativeDecoder.decode(byteArrayOf(), 28), (fileSize / 1024.0f / 1024).toInt())
        } else if (fileSize < 10L * 1024 * 1024 * 1024) {
            // Computes the same value as the neighbouring gigabyte branches, dividing by 1024
            // three times.
            val locale = Locale.getDefault()
            val s = StringDecryptor.decryptString(byteArrayOf(), 19)
            val v = 1024f
            String.format(locale, s, (fileSize / 1024.0f / v / v))
        } else if (fileSize < 100L * 1024 * 1024 * 1024) {
            String.format(Locale.getDefault(), NativeDecoder.decode(byteArrayOf(), 119), (fileSize / 1024.0f / 1024 / 1024))
        } else if (fileSize < 1000L * 1024 * 1024 * 1024) {
            String.format(Locale.getDefault(), StringDecryptor.decryptString(byteArrayOf(), 127), (fileSize / 1024.0f / 1024 / 1024).toInt())
        } else {
            String.format(Locale.getDefault(), StringDecryptor.decryptString(byteArrayOf(), 52), (fileSize / 1024.0f / 1024 / 1024 / 1024))
        }
        return fileSizeString
    }

    /**
     * 删除文件夹内的文件，不删除子文件夹
     */
    fun deleteFilesOnlyPath(dir: String?): Boolean {
        // Files directly inside the directory are deleted, while subdirectories and everything
        // under them are left in place.
        return deleteFilesOnly(toFile(dir))
    }

    /**
     * 删除文件夹内的文件，不删除子文件夹
     */
    fun deleteFilesOnly(dir: File?): Boolean {
        // FileOnlyFilter rejects directories, so deleteFiltered never recurses here.
        return deleteFiltered(dir, FileOnlyFilter())
    }

    /**
     * 删除文件夹下的所有内容
     */
    fun deleteAll(dir: File?): Boolean {
        // Removes every entry under dir but keeps dir itself.
        return deleteFiltered(dir, AcceptAllFileFilter())
    }

    /**
     * 删除文件夹下的所有内容
     */
    fun deleteAllPath(dir: String?): Boolean {
        return deleteAll(toFile(dir))
    }

    /**
     * 删除文件或文件夹
     */
    fun delete(dir: File?): Boolean {
        if (dir == null) {
            return false
        }
        // A missing path is not a directory, so it goes to deleteFileOnly, which reports true.
        return if (dir.isDirectory) deleteRecursive(dir) else deleteFileOnly(dir)
    }

    /**
     * 删除文件或文件夹
     */
    fun delete(dir: String?): Boolean {
        return delete(toFile(dir))
    }

    fun deleteFilteredPath(dir: String?, filter: FileFilter?): Boolean {
        return deleteFiltered(toFile(dir), filter)
    }

    /**
     * Null dir or filter gives false. A missing dir gives true, since there is nothing to delete.
     * An existing non-directory gives false. Accepted entries are deleted in listing order, and
     * the first failure stops the loop with false, leaving earlier deletions done. Entries that
     * are neither file nor directory are skipped, and dir itself is never removed.
     */
    fun deleteFiltered(dir: File?, filter: FileFilter?): Boolean {
        if (dir != null && filter != null) {
            if (!dir.exists()) {
                return true
            } else if (!dir.isDirectory) {
                return false
            } else {
                val files = dir.listFiles()
                // listFiles returns null on an I/O error; that case is treated like an empty
                // directory and reports success.
                if (files != null && files.isNotEmpty()) {
                    for (f in files) {
                        if (!filter.accept(f)) {
                            continue
                        }
                        if (f.isFile) {
                            if (!f.delete()) {
                                return false
                            }
                        } else if (f.isDirectory) {
                            if (!deleteRecursive(f)) {
                                return false
                            }
                        }
                    }
                }
                return true
            }
        }
        return false
    }

    /**
     * 获取App 文件存储路径
     */
    fun getAppDataDir(): String {
        // Falls back to an empty string when the storage root is unavailable, so callers can test
        // for isNullOrEmpty instead of null.
        val base = getExternalStorageRoot()
        return if (base.isNullOrEmpty()) {
            ""
        } else base + File.separatorChar + StringDecryptor.decryptString(byteArrayOf(), 167) + File.separatorChar + NativeDecoder.decode(byteArrayOf(), 204)
    }

    /**
     * 拼接包含指定名称的存储路径
     */
    fun getExternalPath(fileName: String): String {
        val separator = File.separatorChar
        // Unlike the other builders, this one does not depend on the storage root and always
        // returns a non-empty string.
        return NativeDecoder.decode(byteArrayOf(), 168) + separator + StringDecryptor.decryptString(byteArrayOf(), 155) + separator + fileName + separator + NativeDecoder.decode(byteArrayOf(), 128)
    }

    /**
     * 获取App 文件存储路径
     */
    fun getAppFilePath(fileName: String): String {
        val path = getAppDataDir()
        // An empty data directory is passed through as an empty result, not turned into a bare
        // relative fileName.
        return if (path.isNullOrEmpty()) {
            ""
        } else path + File.separatorChar + fileName
    }

    /**
     * 获取App文件存储文件夹
     */
    fun getAppSubDirectory(subDir: String): String {
        val path = getAppDataDir()
        // An empty data directory yields an empty string. Otherwise a decoded final segment is
        // added after subDir.
        return if (path.isNullOrEmpty()) {
            ""
        } else path + File.separatorChar + subDir + File.separatorChar + NativeDecoder.decode(byteArrayOf(), 234)
    }

    /**
     * 获取手机内存储路径
     */
    fun getExternalStorageRoot(): String {
        var path = ""
        // The root is read only when the storage state matches the decoded constant; in every
        // other state the result stays empty.
        if (Environment.getExternalStorageState() == NativeDecoder.decode(byteArrayOf(), 167)) {
            path = Environment.getExternalStorageDirectory().absolutePath
        }
        return path
    }

    fun toFile(path: String?): File? {
        // Central null-or-empty guard: callers get null, never a File for the current directory.
        return if (path.isNullOrEmpty()) {
            null
        } else {
            File(path)
        }
    }

    fun isRegularFile(file: File?): Boolean {
        return file != null && file.exists() && file.isFile()
    }

    fun isExistingDirectory(dir: File?): Boolean {
        return dir != null && dir.exists() && dir.isDirectory
    }

    fun getFileOrDirSize(fileOrDir: File?): Long {
        return if (fileOrDir == null) {
            0
        } else if (fileOrDir.isDirectory) directorySize(fileOrDir) else fileLength(fileOrDir)
    }

    private fun directorySize(dir: File): Long {
        var size: Long
        // Checked again because recursion calls this directly on children that may vanish between
        // listing and visiting.
        if (!isExistingDirectory(dir)) {
            return 0
        }
        size = 0
        val files = dir.listFiles()
        if (files != null && files.isNotEmpty()) {
            for (f in files) {
                // Subdirectories are summed recursively; other entries add their File.length().
                size += if (f.isDirectory) {
                    directorySize(f)
                } else {
                    f.length()
                }
            }
        }
        return size
    }

    private fun fileLength(file: File?): Long {
        return if (file != null && isRegularFile(file)) {
            file.length()
        } else 0
    }

    private fun deleteFileOnly(f: File?): Boolean {
        // True when the path is already gone, false when it exists but is not a regular file, and
        // otherwise the result of File.delete.
        return f != null && (!f.exists() || f.isFile && f.delete())
    }

    private fun deleteRecursive(f: File?): Boolean {
        if (f == null) {
            return false
        } else if (!f.exists()) {
            return true
        } else if (!f.isDirectory) {
            return false
        } else {
            // Children are removed depth-first before the directory itself, because File.delete
            // fails on a directory that still has entries.
            val files = f.listFiles()
            if (files != null && files.isNotEmpty()) {
                for (file in files) {
                    if (file.isFile) {
                        if (!file.delete()) {
                            return false
                        }
                    } else if (file.isDirectory) {
                        if (!deleteRecursive(file)) {
                            return false
                        }
                    }
                }
            }
            // The overall result is whether the now-emptied directory itself could be removed.
            return f.delete()
        }
    }

    /**
     * 按字节数所在区间返回对应的字符串
     */
    fun formatBytes(bytes: Long): String {
        // Returns a fixed decoded string for each range, using the same 1000×1024ⁿ bounds as the
        // size formatters. For example, 2048 falls in the second branch.
        return if (bytes < 1000) {
            StringDecryptor.decryptString(byteArrayOf(), 243)
        } else if (bytes < 1000 * 1024) {
            StringDecryptor.decryptString(byteArrayOf(), 255)
        } else if (bytes < 1000 * 1024 * 1024) {
            StringDecryptor.decryptString(byteArrayOf(), 200)
        } else {
            if (bytes < 1000L * 1024 * 1024 * 1024) {
                StringDecryptor.decryptString(byteArrayOf(), 160)
            } else StringDecryptor.decryptString(byteArrayOf(), 51)
        }
    }

    /**
     * 验证 uri 是否可以访问（Android 10 及以上）
     */
    private fun canOpenUri(context: Context, path: String): Boolean {
        // Below Android 10 the method always reports false without trying the resolver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val afd: AssetFileDescriptor?
            try {
                val uri: Uri = Uri.parse(path)
                val resolver = context.contentResolver
                // The open mode comes from a decoded string; a FileNotFoundException from the
                // resolver means the URI cannot be opened.
                afd = resolver.openAssetFileDescriptor(uri, StringDecryptor.decryptString(byteArrayOf(), 106))
            } catch (e: FileNotFoundException) {
                return false
            }
            if (afd == null) {
                return false
            }
            // The descriptor is opened only to test access; an error while closing it is ignored
            // and the URI still counts as accessible.
            try {
                afd.close()
            } catch (e: IOException) {
            }
            return true
        }
        return false
    }

    /**
     * 计算文件摘要，返回十六进制字符串
     */
    fun computeDigest(filePath: String?): String {
        // On any caught failure the partial result is returned. Every caught exception comes
        // before the digest is built, so the result is then an empty string.
        val result = StringBuilder()
        var fis: FileInputStream? = null
        try {
            fis = FileInputStream(File(filePath))
            // The algorithm name is decoded at call time; an unknown name raises
            // NoSuchAlgorithmException, which is caught below.
            val md = MessageDigest.getInstance(NativeDecoder.decode(byteArrayOf(-19, -119, -66), 252))
            val buffer = ByteArray(10240)
            var numRead = 0
            while (-1 != fis.read(buffer).also { numRead = it }) {
                md.update(buffer, 0, numRead)
            }
            val bytes = md.digest()
            for (b in bytes) {
                // Each byte is combined with 255 through the imported and extension, then padded
                // to two hex digits, so a byte value of 10 gives "a" and is written as "0a".
                val hex = Integer.toHexString(b and 255)
                result.append(if (hex.length == 1) "0$hex" else hex)
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return result.toString()
    }

    /**
     * 判断给定 path 是否存在或在 Android 10 上可访问（ContentResolver uri）
     */
    fun existsOrAccessible(context: Context, path: String): Boolean {
        // A null or empty path fails at once; an existing file succeeds without a resolver query.
        val file = toFile(path) ?: return false
        if (file.exists()) return true
        return canOpenUri(context, path)
    }

    /**
     * 判断 File 是否存在或可访问（兼容 content uri）
     */
    fun existsOrAccessibleFile(context: Context, f: File): Boolean {
        if (f.exists()) return true
        // Checks existence directly first, then repeats the lookup through the absolute path,
        // which also tries it as a URI.
        return existsOrAccessible(context, f.absolutePath)
    }

    /**
     * 只接受文件的过滤器
     */
    class FileOnlyFilter : FileFilter {
        override fun accept(file: File): Boolean {
            // Only regular files pass, so directories are kept when this filter is used in
            // deleteFiltered.
            return file.isFile
        }
    }

    /**
     * 接受所有文件的过滤器
     */
    class AcceptAllFileFilter : FileFilter {
        /**
         * Accepts every entry, including directories, which deleteFiltered then removes
         * recursively.
         */
        override fun accept(file: File?): Boolean {
            return true
        }
    }
}
