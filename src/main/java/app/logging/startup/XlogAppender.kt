/*
 * Routes app log messages into the Tencent Mars xlog file appender. Creating an instance loads two
 * native libraries. startLogging then configures and opens an asynchronous appender in a directory
 * under the cache folder, and observes foreground state so buffered logs are flushed when the app
 * leaves the foreground. println turns each message and optional throwable into one string and
 * passes it to the matching xlog level.
 */
package app.logging.startup

import app.adapt.ActivityTracker
import app.common.text.StringDecryptor
import app.crypto.AppContextHolder
import app.logging.Logger2
import app.logging.android.RootLogger
import app.logging.android.LogPrinter
import app.network.model2.SingleEventObserver
import com.Oo.o.Oo.NativeDecoder
import com.tencent.mars.xlog.Log
import com.tencent.mars.xlog.Xlog
import java.io.File

/**
 * Implements LogPrinter so RootLogger can forward every message to xlog once the instance is
 * registered.
 */
class XlogAppender : LogPrinter {
    companion object {
        @JvmField
        val TAG = StringDecryptor.decryptString(byteArrayOf(), 229)

        /**
         * Called with the foreground value; false means the app left the foreground, so pending
         * async output is flushed.
         */
        private fun flushOnDisable(b: Boolean) {
            if (!b) Log.appenderFlushSync(false)
        }
    }

    /**
     * The native libraries must load before initXlog touches Xlog. A missing library makes
     * System.loadLibrary throw UnsatisfiedLinkError, and construction fails.
     */
    init {
        System.loadLibrary(StringDecryptor.decryptString(byteArrayOf(), 46))
        System.loadLibrary(NativeDecoder.decodeString(byteArrayOf(), 227))
    }

    private fun initXlog() {
        val config = Xlog.XLogConfig()
        val appContext = AppContextHolder.context
        // externalCacheDir is null when external storage is unavailable, so logs fall back to the
        // internal cache directory.
        val externalFileDir = appContext.externalCacheDir ?: appContext.cacheDir
        val logDir = File(externalFileDir, NativeDecoder.decodeString(byteArrayOf(), 242))

        // Log file names start with RootLogger's tag prefix.
        val logTag = RootLogger.getInstance()
            .tagPrefix
        config.mode = Xlog.AppednerModeAsync
        config.logdir = logDir.absolutePath
        config.nameprefix = logTag
        config.compressmode = Xlog.ZLIB_MODE
        config.compresslevel = 0
        config.cachedir = ""
        config.cachedays = 0
        config.level = Xlog.LEVEL_ALL

        val xlog = Xlog()
        // The age limit is 60 * 60 * 24 * 7 = 604800 seconds, i.e. seven days.
        xlog.setMaxAliveTime(0, (60 * 60 * 24 * 7).toLong())
        // setLogImp must run before appenderOpen so the open call reaches this Xlog instance.
        Log.setLogImp(xlog)
        Log.setConsoleLogOpen(RootLogger.getInstance().isConsoleLogOpen())
        Log.appenderOpen(
            config.level,
            config.mode,
            config.cachedir,
            config.logdir, config.nameprefix,
            config.cachedays
        )

    }

    fun startLogging() {
        initXlog()
        // observeForever has no lifecycle owner, so this observer stays attached for the life of
        // the process.
        ActivityTracker.getInstance().foreground.observeForever(SingleEventObserver { flushOnDisable(it) })
    }

    /**
     * The throwable's stack trace is appended after a separator string. Levels other than 2, 3, 5
     * and 6, such as 4 or 7, are written at info level.
     */
    override fun println(level: Int, tag: String, msg: String, throwable: Throwable?) {
        var mess = msg
        if (throwable != null) mess =
            mess + StringDecryptor.decryptString(byteArrayOf(), 57) +
                    Logger2.stackTraceToString(throwable)
        // level uses android.util.Log priorities (2 verbose, 3 debug, 5 warn, 6 error)
        when (level) {
            2 -> Log.v(tag, mess)
            3 -> Log.d(tag, mess)
            5 -> Log.w(tag, mess)
            6 -> Log.e(tag, mess)
            else -> Log.i(tag, mess)
        }
    }

}
