/*
 * Routes tagged log calls to one shared tagged logger, joining the tag and message with a single
 * space.
 */
package app.device.system

import app.common.text.StringDecryptor
import app.logging.Logger2

object LogUtil {
    /**
     * Returns the object itself, for callers that expect an instance accessor.
     */
    val instance: LogUtil get() = this

    private val logger = Logger2.getTaggedLogger(StringDecryptor.decryptString(byteArrayOf(-38, -19, 102, 124, -28, -102, 0, 1, -59, -113, -17), 86))

    fun debug(tag: String, message: String) { logger.logInfoMessage("$tag $message") }
    fun info(tag: String, message: String) { logger.logVerboseMessage("$tag $message") }
    fun warning(tag: String, message: String) { logger.logTraceMessage("$tag $message") }
    fun error(tag: String, message: String) { logger.logWarningMessage("$tag $message") }

    fun getLogger() = logger
}
