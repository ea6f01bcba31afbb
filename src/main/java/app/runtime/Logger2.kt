package app.runtime

import app.logging.logDebugLegacy
import app.logging.logInfoLegacy
import app.logging.logVerboseLegacy
import com.Oo.o.Oo.O
import app.common.text.o0O0oo

object Logger2 {

    init {
        // Result is discarded
        O.o0O0oo(byteArrayOf(), 138)
    }

    fun logDebug(message: String) {
        if (AdParamChecker.logEnabled) {
            logVerboseLegacy(o0O0oo.o0O0oo(byteArrayOf(), 144), message);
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
            logDebugLegacy(O.o0O0oo(byteArrayOf(), 225), message)
    }

    fun logWarning(message: String) {
        if (AdParamChecker.logEnabled) logInfoLegacy(o0O0oo.o0O0oo(byteArrayOf(), 52), message)
    }
}
