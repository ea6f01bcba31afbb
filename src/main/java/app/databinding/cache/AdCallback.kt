/*
 * Reads a per-process file to get the current process name; isOtherPackage compares a name with
 * the app package name and getProcessSuffix takes the text after its first colon.
 */
package app.databinding.cache

import android.os.Process
import app.common.text.StringDecryptor
import com.Oo.o.Oo.NativeDecoder
import android.content.Context
import java.io.File
import okio.buffer
import okio.source

object AdCallback {

    fun currentProcessName(): String = readCmdline(Process.myPid())

    fun readCmdline(pid: Int): String {
        // The path is the pid between two decoded strings; any read failure leaves content null,
        // giving an empty result.
        val file = File("${StringDecryptor.decryptString(byteArrayOf(), 245)}$pid${NativeDecoder.decodeString(byteArrayOf(), 61)}")
        var content: String? = null
        try {
            file.source().use { source ->
                source.buffer().use { buffered -> content = buffered.readUtf8() }
            }
        } catch (error: Exception) {
            error.printStackTrace()
        }
        // The file content may be padded with NUL characters, so ignorable characters are trimmed
        return content?.trim { it.isIdentifierIgnorable() } ?: ""
    }

    fun isOtherPackage(context: Context, processName: String): Boolean =
        context.packageName != processName

    fun getProcessSuffix(processName: String): String = when {
        processName.isEmpty() -> ""
        // A colon at index 0 yields no suffix; "app:push" gives "push".
        processName.indexOf(':') > 0 -> processName.substring(processName.indexOf(':') + 1)
        else -> ""
    }

}
