/*
 * Finds the name of the current process by trying three sources in turn: a reflective static
 * method call, a file read, and ActivityManager's list of running processes. Each source signals
 * failure with an empty string, so the next one can be tried. isMainProcess compares the result
 * with the package name, and getProcessSuffix returns the text after a process name's first colon.
 */
package app.crypto

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process
import app.common.text.StringDecryptor
import com.Oo.o.Oo.NativeDecoder
import java.io.FileInputStream

object ProcessName {
    
    private val processNameCache = StringDecryptor.decryptString(byteArrayOf(), 76)
    
    // Reads bytes until the first zero byte or end of file.
    private fun readCmdlineFile(): String {
        var fis: FileInputStream? = null
        return try {
            val path = NativeDecoder.decodeString(byteArrayOf(), 211)
            fis = FileInputStream(path)
            val buffer = ByteArray(256)
            var pos = 0
            var b: Int
            // read() returns -1 at the end of the file and 0 at a terminator, and the > 0 test
            // stops the loop on either.
            while (fis.read().also { b = it } > 0) {
                buffer[pos++] = b.toByte()
            }
            // The bytes read are turned into a string with the platform default charset.
            String(buffer, 0, pos)
        } catch (e: Throwable) {
            e.printStackTrace()
            ""
        } finally {
            // Closing happens in finally so the stream is released on both the success path and
            // the error path.
            fis?.let {
                try {
                    it.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
    
    private fun getRunningProcessName(): String {
        val pid = Process.myPid()
        val ctx = AppContextHolder.getContext()
        // A null service throws here uncaught, and the exception propagates out of getProcessName.
        val am = (ctx.getSystemService(StringDecryptor.decryptString(byteArrayOf(), 130))
            ?: throw NullPointerException(StringDecryptor.decryptString(byteArrayOf(), 197))) as ActivityManager
        var name = ""
        am.runningAppProcesses?.let { processes ->
            val matched: String? = processes.lastOrNull { it.pid == pid }?.processName
            if (matched != null) {
                name = matched
            }
        }
        return name
    }
    
    @SuppressLint("DiscouragedPrivateApi", "PrivateApi")
    private fun getProcessNameReflect(): String {
        return try {
            val className = NativeDecoder.decodeString(byteArrayOf(), 240)
            // Loads the class without initializing it, using the class loader of Application.
            val clazz = Class.forName(className, false, Application::class.java.classLoader)
            val method = clazz.getDeclaredMethod(NativeDecoder.decodeString(byteArrayOf(), 28))
            method.isAccessible = true
            // Passing null as the receiver invokes a static method. A non-String result, or null,
            // yields an empty string.
            val result = method.invoke(null)
            if (result is String) result else ""
        } catch (e: Throwable) {
            e.printStackTrace()
            ""
        }
    }
    
    // Tries reflection first, then the file, then the running process list.
    fun getProcessName(): String {
        var name = getProcessNameReflect()
        if (name.isEmpty()) {
            name = readCmdlineFile()
            if (name.isEmpty()) {
                name = getRunningProcessName()
            }
        }
        return name
    }
    
    fun isMainProcess(context: Context): Boolean {
        // A process name with a suffix, or an empty result from every source, does not equal the
        // package name and so gives false.
        return getProcessName() == context.packageName
    }
    
    fun getProcessSuffix(processName: String): String {
        if (processName.isEmpty()) return ""
        val colonIndex = processName.indexOf(':')
        // For example "pkg:remote" gives "remote" and "a:b:c" gives "b:c". A colon at index 0, or
        // no colon, gives "".
        return if (colonIndex > 0) {
            processName.substring(colonIndex + 1)
        } else {
            ""
        }
    }
}
