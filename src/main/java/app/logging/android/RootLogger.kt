/*
 * Provides one process-wide logger that puts a prefix on every tag and sends each line to several
 * printers. println writes first to the printer from createValue, then to every printer added
 * through addPrinter.
 */
package app.logging.android

import app.common.text.StringDecryptor
import app.crypto.ProcessName
import app.timing.base.LazyValue
import com.Oo.o.Oo.NativeDecoder

class RootLogger : LazyValue<LogPrinter>(), LogPrinter {
    companion object {
        /**
         * Kotlin's lazy initializes under a lock by default, so concurrent first calls to
         * getInstance still produce one RootLogger.
         */
        private val instanceLazy: Lazy<RootLogger> = lazy { RootLogger() }
        @JvmStatic
        fun getInstance(): RootLogger = instanceLazy.value

        @JvmStatic
        fun getLogger(): RootLogger = getInstance()
        @JvmField
        val defaultTag: String = StringDecryptor.decryptString(byteArrayOf(), 93)
    }

    var enabled: Boolean = false
    /**
     * Only initTagPrefix can change this value; until it runs, buildTag uses this default.
     */
    var tagPrefix: String = NativeDecoder.decodeString(byteArrayOf(), 67)
        private set

    fun withTag(tag: String): AppLogger = TaggedLogger(tag)

    fun getLogger(tag: String): AppLogger = withTag(tag)

    private fun buildTag(tag: String): String = tagPrefix + StringDecryptor.decryptString(byteArrayOf(), 192) + tag

    // The process suffix is appended only when one is available
    fun initTagPrefix(prefix: String) {
        val processSuffix = ProcessName.getProcessSuffix(ProcessName.getProcessName())
        // For example, the prefix app with the suffix remote gives app, then the decoded
        // separator, then remote; a null or empty suffix leaves just app.
        tagPrefix = if (processSuffix.isNullOrEmpty()) prefix else "$prefix${NativeDecoder.decodeString(byteArrayOf(), 199)}$processSuffix"
    }

    override fun createValue(): LogPrinter = AndroidLogPrinter()

    /**
     * A copy-on-write list lets addPrinter run while println iterates, because each forEach walks
     * a snapshot; adding the same printer twice makes it print twice.
     */
    private val printers = java.util.concurrent.CopyOnWriteArrayList<LogPrinter>()

    fun addPrinter(printer: LogPrinter) = printers.add(printer)

    fun isConsoleLogOpen(): Boolean = enabled

    override fun println(priority: Int, tag: String, msg: String, tr: Throwable?) {
        // The tag is rebuilt for each printer, so every printer receives the same prefixed tag.
        getValue().println(priority, buildTag(tag), msg, tr)
        printers.forEach { it.println(priority, buildTag(tag), msg, tr) }
    }

    private class TaggedLogger(tag: String) : AppLogger() {
        init { setTag(tag) }
    }
}
