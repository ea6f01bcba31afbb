/*
 * Startup initializer that sets up xlog file logging, but only when onAttach is told the user
 * agreed. It then creates an XlogAppender, opens it and registers it with RootLogger. On
 * termination it writes one log entry and closes the appender. The memory callbacks and onInit do
 * nothing.
 */
package app.logging.startup

import android.app.Application
import android.content.Context
import app.common.text.StringDecryptor
import app.crypto.StringStore
import app.logging.android.AppLogger
import app.logging.android.RootLogger
import app.modules2.Initializer
import app.modules2.ModulePriority
import com.Oo.o.Oo.NativeDecoder
import com.tencent.mars.xlog.Log

class XlogStartupTask : Initializer {
    companion object {
        @JvmField
        val TAG = StringDecryptor.decryptString(byteArrayOf(), 184)
    }

    override fun getPriority(): Int = ModulePriority.Default.priority()

    override fun onTerminate(application: Application) {
        AppLogger.logTo(StringStore, NativeDecoder.decodeString(byteArrayOf(), 20), NativeDecoder.decodeString(byteArrayOf(), 47))
        // This runs even when onAttach returned early without opening an appender.
        Log.appenderClose()
    }

    override fun onAttach(application: Application, context: Context, agreed: Boolean) {
        // Without agreement no appender is created, so nothing reaches xlog files.
        if (!agreed) return
        val xlogAppender = XlogAppender()
        // Opening first ensures the appender is ready before RootLogger sends it any message.
        xlogAppender.startLogging()
        RootLogger.getInstance()
            .addPrinter(xlogAppender)
    }

    override fun onInit(application: Application, foreground: Boolean) {
    }

    override fun onTrimMemory(application: Application, level: Int) {
    }

    override fun onLowMemory(application: Application) {
    }
}
