/*
 * Pairs a nullable app id with a required code, which Gson maps from the "appid" and "code" keys.
 */
package app.auth.model

import app.common.text.StringDecryptor
import com.Oo.o.Oo.NativeDecoder
import com.google.gson.annotations.SerializedName

/**
 * Model containing an appid and a code
 */
data class LoginCredentials(
    @SerializedName("appid") val appId: String?,
    @SerializedName("code") val code: String,
) {
    /**
     * The result places appId and code between three decoded strings, and a null appId prints as
     * "null".
     */
    override fun toString(): String =
            StringDecryptor.decryptString(byteArrayOf(), 38) + appId +
                    NativeDecoder.decodeString(byteArrayOf(), 177) + code +
                    StringDecryptor.decryptString(byteArrayOf(), 204)
}
