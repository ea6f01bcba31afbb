/*
 * Holds the application id that Gson reads from the "appid" JSON key.
 */
package app.auth.model

import app.common.text.StringDecryptor
import com.Oo.o.Oo.NativeDecoder
import com.google.gson.annotations.SerializedName

/**
 * Model containing application identification information
 */
data class AppIdInfo(
    @SerializedName("appid") val appId: String?
) {
    /**
     * A null appId appears as the text "null" between the two decoded strings.
     */
    override fun toString(): String = NativeDecoder.decodeString(byteArrayOf(), 48) + appId +
        StringDecryptor.decryptString(byteArrayOf(), 35)
}
