/*
 * Reads whole text from streams, files or bundled assets into strings, and writes a string to a
 * file. readFile and readAsset open a stream, hand it to readStream, and close it in their own
 * finally blocks, because readStream closes only its buffer. Most failures are printed and turned
 * into a null or false result rather than thrown.
 */
package app.crypto

import app.common.text.StringDecryptor
import app.logging.Logger2
import com.Oo.o.Oo.NativeDecoder
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object TextFileHelper {
    @JvmField
    val defaultTag = StringDecryptor.decryptString(byteArrayOf(), 83)

    /**
     * Copies the stream in 1024-byte chunks until read returns -1, then decodes the bytes with the
     * platform default charset; an empty stream gives "", and a read failure gives null.
     */
    fun readStream(stream: InputStream): String? {
        var outputStream: ByteArrayOutputStream? = null
        try {
            val buffer = ByteArray(1024)
            outputStream = ByteArrayOutputStream()

            while (true) {
                val n = stream.read(buffer)
                if (n == -1) {
                    break
                }

                outputStream.write(buffer, 0, n)
            }

            val finalStr = outputStream.toString()
            return finalStr
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                outputStream?.close()
            } catch (e: Exception) {
                // failures while closing are ignored
            }

        }

        return null
    }

    fun readFile(path: String): String? {
        Logger2.logDebugLegacy(StringDecryptor.decryptString(byteArrayOf(), 94), NativeDecoder.decodeString(byteArrayOf(), 24) + path)

        // An empty path returns null before any File is built.
        if (path.length == 0) {
            Logger2.logVerboseLegacy(StringDecryptor.decryptString(byteArrayOf(), 39), NativeDecoder.decodeString(byteArrayOf(), 113))
            return null
        }

        val target = File(path)
        // The existence check goes through FileUtils with the application context, so that context
        // must already be set before this is called.
        if (!FileUtils.exists(AppContextHolder.getContext(), target)) {
            Logger2.logVerboseLegacy(NativeDecoder.decodeString(byteArrayOf(), 25), NativeDecoder.decodeString(byteArrayOf(), 90))
            return null
        }

        var fis: FileInputStream? = null
        try {
            fis = FileInputStream(target)
            val result = readStream(fis)
            return result
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (fis != null) {
                try {
                    fis.close()
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
            }
        }

        return null
    }

    /**
     * Only mkdirs and createNewFile run outside the try, so their IOException reaches the caller;
     * failures while opening or writing return false instead.
     */
    @Throws(IOException::class)
    fun writeFile(path: String, content: String): Boolean {
        Logger2.logDebugLegacy(NativeDecoder.decodeString(byteArrayOf(), 140), NativeDecoder.decodeString(byteArrayOf(), 175) + path)

        if (path.length == 0) {
            Logger2.logVerboseLegacy(NativeDecoder.decodeString(byteArrayOf(), 6), StringDecryptor.decryptString(byteArrayOf(), 203))
            return false
        }

        val target = File(path)
        // A missing file gets its parent directories and an empty file first; the result of mkdirs
        // is not checked.
        if (!target.exists()) {
            val parentDir = target.parentFile
            parentDir?.mkdirs()

            target.createNewFile()
        }

        var fos: FileOutputStream? = null
        try {
            // Passing false truncates the file, so the old content is replaced rather than
            // appended to.
            fos = FileOutputStream(target, false)
            val contentBytes = content.toByteArray(Charsets.UTF_8)
            fos.write(contentBytes)

            return true
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (fos != null) {
                try {
                    fos.close()
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
            }
        }

        return false
    }

    fun readAsset(path: String): String? {
        var fis: InputStream? = null
        try {
            // The path is resolved inside the app's assets; a missing asset throws, which is
            // caught below, so null is returned.
            fis = AppContextHolder.getContext().assets.open(path)
            val result = readStream(fis!!)
            return result
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (fis != null) {
                try {
                    fis.close()
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
            }
        }

        return null
    }
}
