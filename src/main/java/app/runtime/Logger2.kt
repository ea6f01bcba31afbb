/*
 * Forwards messages to the legacy logger functions only while AdParamChecker.logEnabled is true,
 * supplying a fixed tag where callers give none.
 */
package app.runtime

import app.common.text.StringDecryptor
import com.Oo.o.Oo.NativeDecoder
import app.logging.Logger2.logDebugLegacy
import app.logging.Logger2.logInfoLegacy
import app.logging.Logger2.logVerboseLegacy

object Logger2 {

    /**
     * Lets callers reach the singleton through instance; it returns the object itself.
     */
    val instance: Logger2 get() = this

    init {
        // Result is discarded
        NativeDecoder.decode(byteArrayOf(), 138)
    }

    fun logDebug(message: String) {
        // When logging is off the call returns without writing anything.
        if (AdParamChecker.logEnabled) {
            logVerboseLegacy(StringDecryptor.decrypt(byteArrayOf(), 144), message);
        }
    }

    fun logInfo(tag: String, message: String) {
        if (AdParamChecker.logEnabled) logVerboseLegacy(tag, message)
    }

    fun logError(tag: String, message: String) {
        if (AdParamChecker.logEnabled) logInfoLegacy(tag, message)
    }

    fun logVerbose(message: String) {
        if (AdParamChecker.logEnabled)
            logDebugLegacy(NativeDecoder.decode(byteArrayOf(), 225), message)
    }

    fun logWarning(message: String) {
        if (AdParamChecker.logEnabled) logInfoLegacy(StringDecryptor.decrypt(byteArrayOf(), 52), message)
    }
}
