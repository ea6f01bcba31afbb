package app.counter.report

import app.common.text.StringDecryptor
import app.crypto.GsonUtils
import com.Oo.o.Oo.NativeDecoder
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

/**
 * Data model for package information in reports.
 */
data class PackageEntry(
    /**
     * Package name identifier.
     */
    @SerializedName("pkn")
    val packageName: String,
    
    /**
     * Enabled/disabled state.
     */
    @SerializedName("is")
    val enabled: Boolean
) {
    companion object {
        /**
         * Deserializes JSON array to entry list.
         */
        @Suppress("UNCHECKED_CAST")
        fun fromJson(json: String): List<PackageEntry> {
            val type = object : TypeToken<List<PackageEntry>>() {}.type
            return GsonUtils.fromJsonType<List<PackageEntry>>(json, type) ?: emptyList()
        }
        
        /**
         * Serializes entry list to JSON string.
         */
        fun toJson(entries: List<PackageEntry>): String {
            return GsonUtils.toJson3(entries) ?: ""
        }
    }
    
    override fun toString(): String {
        return StringDecryptor.decrypt(byteArrayOf(), 104) + packageName +
            NativeDecoder.decode(byteArrayOf(), 93) + enabled + ")"
    }
}
