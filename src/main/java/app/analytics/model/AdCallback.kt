/*
 * Builds single-entry string maps that describe a result code, a message or a thrown error, and
 * holds a set of string keys for Java callers. fromThrowable maps each failure type to one fixed
 * key and value, so reporting code gets one entry per error. Map keys in the methods are decoded
 * on every call, while the key fields are computed once when the object is initialized.
 */
package app.analytics.model

import android.net.ParseException
import androidx.collection.arrayMapOf
import com.Oo.o.Oo.NativeDecoder
import com.google.gson.JsonParseException
import java.net.ConnectException
import java.net.UnknownHostException
import api.AdEvent
import app.common.text.StringDecryptor
import org.json.JSONException

object AdCallback {

    /**
     * The code is written in decimal, e.g. 404 becomes "404".
     */
    @JvmStatic
    fun toCodeMap(code: Int): Map<String, String> = arrayMapOf(NativeDecoder.decodeString(byteArrayOf(), 102) to code.toString())

    @JvmStatic
    fun toMessageMap(key: String): Map<String, String> = arrayMapOf(NativeDecoder.decodeString(byteArrayOf(), 119) to key)

    @JvmStatic
    fun fromThrowable(throwable: Throwable): Map<String, String> {
        // Branches are tested top to bottom and the first matching type wins, and anything
        // unmatched lands in else, so every throwable yields exactly one entry. For
        // ErrorCodeException, its code is appended to a fixed text.
        return when (throwable) {
            is AdEvent -> arrayMapOf(NativeDecoder.decodeString(byteArrayOf(), 214) to throwable.getCode().toString())
            is JsonParseException -> arrayMapOf(NativeDecoder.decodeString(byteArrayOf(), 72) to NativeDecoder.decodeString(byteArrayOf(), 103))
            is JSONException -> arrayMapOf(StringDecryptor.decryptString(byteArrayOf(), 69) to StringDecryptor.decryptString(byteArrayOf(), 42))
            is ParseException -> arrayMapOf(StringDecryptor.decryptString(byteArrayOf(), 158) to NativeDecoder.decodeString(byteArrayOf(), 23))
            is ConnectException -> arrayMapOf(StringDecryptor.decryptString(byteArrayOf(), 208) to NativeDecoder.decodeString(byteArrayOf(), 55))
            is UnknownHostException -> arrayMapOf(StringDecryptor.decryptString(byteArrayOf(), 99) to StringDecryptor.decryptString(byteArrayOf(), 68))
            is ErrorCodeException -> arrayMapOf(NativeDecoder.decodeString(byteArrayOf(), 5) to NativeDecoder.decodeString(byteArrayOf(), 121) + throwable.code)
            else -> arrayMapOf(StringDecryptor.decryptString(byteArrayOf(), 53) to NativeDecoder.decodeString(byteArrayOf(), 25))
        }
    }

    // region Bundle Keys
    @JvmField
    val codeKey: String = StringDecryptor.decryptString(byteArrayOf(), 173)
    @JvmField
    val messageKey: String = StringDecryptor.decryptString(byteArrayOf(), 247)
    @JvmField
    val typeKey: String = StringDecryptor.decryptString(byteArrayOf(), 201)
    @JvmField
    val detailKey: String = StringDecryptor.decryptString(byteArrayOf(), 179)
    private val sourceKey: String = StringDecryptor.decryptString(byteArrayOf(), 180)
    private val statusKey: String = StringDecryptor.decryptString(byteArrayOf(), 57)
    private val reasonKey: String = StringDecryptor.decryptString(byteArrayOf(), 56)

    // endregion
}
