/*
 * Holds one versioned AdConfig entry that Gson reads from ver and content; the constructor's
 * default version comes from NativeDecoder.decodeString.
 */
package ads.config.model

import ads.config.AdConfig
import com.Oo.o.Oo.NativeDecoder
import com.google.gson.annotations.SerializedName

data class ConfigEntry(
    @SerializedName("ver") var version: String = NativeDecoder.decodeString(byteArrayOf(), 156), 
    @SerializedName("content") val content: AdConfig?
)
