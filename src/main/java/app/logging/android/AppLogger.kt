/*
 * Formats log calls and forwards them to the LogManager singleton. Instance methods pass the
 * instance tag (changeable through setTag) as the printer tag and join the caller's tag and
 * message with a comma. The companion's two-argument helpers instead pass the caller's tag
 * unchanged. Priorities 2 through 6 match Android's VERBOSE through ERROR. Each structured helper
 * makes several info calls: a top border, a size header, one prefixed line per element, then a
 * bottom border.
 */
package app.logging.android

import app.common.text.StringDecryptor
import app.crypto.GsonUtils
import com.Oo.o.Oo.NativeDecoder
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

open class AppLogger {

    private var tag = NativeDecoder.decodeString(byteArrayOf(), 37)

    private val topBorder = NativeDecoder.decodeString(byteArrayOf(), 118)
    private val bottomBorder = NativeDecoder.decodeString(byteArrayOf(), 132)
    private val blockPrefix = StringDecryptor.decryptString(byteArrayOf(), 139)
    /**
     * System.getProperty returns null when the property is unset, so the decoded fallback keeps
     * separator non-null for the split in logJson.
     */
    private val separator = System.getProperty(StringDecryptor.decryptString(byteArrayOf(), 58))
        ?: StringDecryptor.decryptString(byteArrayOf(), 149)

    open fun setTag(tag: String) {
        this.tag = tag
    }

    open fun getTag(): String = tag

    // The parameter tag is prepended to the message; the logger's own tag is the one handed to the printer.
    open fun verbose(tag: String, msg: String, throwable: Throwable? = null) {
        LogManager.getInstance().log(2, getTag(), tag + "," + msg, throwable)
    }

    open fun debug(tag: String, msg: String, throwable: Throwable? = null) {
        LogManager.getInstance().log(3, getTag(), tag + "," + msg, throwable)
    }

    open fun info(tag: String, msg: String, throwable: Throwable? = null) {
        LogManager.getInstance().log(4, getTag(), tag + "," + msg, throwable)
    }

    open fun warn(tag: String, msg: String, throwable: Throwable? = null) {
        LogManager.getInstance().log(5, getTag(), tag + "," + msg, throwable)
    }

    open fun error(tag: String, msg: String, throwable: Throwable? = null) {
        LogManager.getInstance().log(6, getTag(), tag + "," + msg, throwable)
    }

    companion object {
        /** Logs through the given tag holder. */
        @JvmStatic
        fun log(logger: AppLogger, tag: String, msg: String) = logger.debug(tag, msg)

        @JvmStatic
        fun error(tag: AppLogger, message: String, details: String) = tag.error(message, details)

        @JvmStatic
        fun logTo(logger: AppLogger, tag: String, msg: String) = logger.debug(tag, msg)

        @JvmStatic
        fun logToken(logger: AppLogger, tag: String, msg: String) = logger.info(tag, msg)

        @JvmStatic
        fun debug(logger: AppLogger, tag: String, msg: String) = logger.debug(tag, msg)

        @JvmStatic
        fun debug(tag: String, msg: String) = LogManager.getInstance().log(3, tag, msg, null)

        @JvmStatic
        fun d(tag: String, msg: String) = LogManager.getInstance().log(3, tag, msg, null)

        @JvmStatic
        fun i(tag: String, msg: String) = LogManager.getInstance().log(4, tag, msg, null)

        @JvmStatic
        fun warn(tag: String, msg: String) = LogManager.getInstance().log(5, tag, msg, null)

        @JvmStatic
        fun e(tag: String, msg: String) = LogManager.getInstance().log(6, tag, msg, null)
    }

    /**
     * Returns this same instance rather than a new object.
     */
    open val logLevel: AppLogger get() = this

    /**
     * With the default empty payload, the logged text ends in a comma, e.g. "start,".
     */
    fun log(message: String, payload: String = "") = debug(message, payload)

    fun logError(type: String, content: String) = error(type, content)

    fun logMessage(tag: String, msg: String) = debug(tag, msg)

    // Pretty-prints JSON objects and arrays with an indent of 4 before logging them piece by piece.
    open fun logJson(tag: String, json: String) {
        var formattedJson = json
        try {
            formattedJson = when {
                // If the JSONObject or JSONArray constructor throws, the assignment never
                // completes, so formattedJson keeps the raw input.
                json.startsWith(StringDecryptor.decryptString(byteArrayOf(), 63)) -> JSONObject(json).toString(4)
                json.startsWith(NativeDecoder.decodeString(byteArrayOf(), 24)) -> JSONArray(json).toString(4)
                else -> json
            }
        } catch (ignore: JSONException) {
            // Not valid JSON: the text is logged unchanged
        }
        val lines = formattedJson.split(separator)
        info(tag, topBorder)
        // The header reports the raw input's length but the formatted line count; for example, a
        // 30-character object that pretty-prints to 4 lines reports 30 and 4.
        info(tag, blockPrefix + StringDecryptor.decryptString(byteArrayOf(), 0) + json.length + NativeDecoder.decodeString(byteArrayOf(), 116) + lines.size)
        lines.forEach { info(tag, "$blockPrefix $it") }
        info(tag, bottomBorder)
    }

    open fun logObject(tag: String, obj: Any?) {
        // A null object becomes an empty string, which logs a header with length 0 and one line,
        // because splitting "" yields a single empty element.
        val gson = obj?.let { GsonUtils.toJson(it) } ?: ""
        logJson(tag, gson)
    }

    open fun logMap(tag: String, map: Map<*, *>?) {
        info(tag, topBorder)
        // For a null map, the string concatenation writes "null" as the size, and no entry lines
        // follow.
        info(tag, blockPrefix + StringDecryptor.decryptString(byteArrayOf(), 79) + map?.size)
        if (map != null) {
            for ((key, value) in map) {
                info(tag, blockPrefix + StringDecryptor.decryptString(byteArrayOf(), 205) + key + StringDecryptor.decryptString(byteArrayOf(), 55) + value)
            }
        }
        info(tag, bottomBorder)
    }

    open fun logList(tag: String, list: List<*>?) {
        info(tag, topBorder)
        info(tag, blockPrefix + StringDecryptor.decryptString(byteArrayOf(), 187) + list?.size)
        // A null list prints "null" as its size and skips the element lines; each element is
        // logged through its toString.
        list?.forEach { info(tag, "$blockPrefix $it") }
        info(tag, bottomBorder)
    }
}
