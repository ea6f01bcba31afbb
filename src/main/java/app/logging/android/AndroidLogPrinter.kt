/*
 * Writes each message to Android's Log only while LogManager reports logging enabled; a non-null
 * throwable appends a decoded string and its stack trace.
 */
package app.logging.android

import android.util.Log
import com.Oo.o.Oo.NativeDecoder

class AndroidLogPrinter : LogPrinter {
    override fun println(priority: Int, tag: String, msg: String, throwable: Throwable?) {
        if (LogManager.getInstance().isEnabled()) {
            val message = if (throwable != null) "$msg${NativeDecoder.decodeString(byteArrayOf(), 146)}${Log.getStackTraceString(throwable)}" else msg
            Log.println(priority, tag, message)
        }
    }
}
