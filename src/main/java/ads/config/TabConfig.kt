/*
 * Describes up to four tabs parsed by Gson, each a nullable TabItem with a type, an SDK type, an
 * app ID, a code and a promote ID; a tab missing from the JSON stays null. TabItem compares by
 * value on type, sdkType, sdkAppid and sdkCode, ignoring promoteId, and its hashCode uses the same
 * four fields, so equal items also hash alike in hash-based collections. Its toString joins all
 * five fields with decoded separators.
 */
package ads.config

import app.common.text.StringDecryptor
import com.Oo.o.Oo.NativeDecoder
import com.google.gson.annotations.SerializedName

/**
 * 标签页配置类
 */
class TabConfig {
    /**
     * Six shared strings, each produced once by one of the two decoders when the class loads.
     */
    companion object {
        @JvmField
        val CONST_1: String = StringDecryptor.decryptString(byteArrayOf(), 126)
        @JvmField
        val CONST_2: String = NativeDecoder.decodeString(byteArrayOf(), 23)
        @JvmField
        val CONST_3: String = StringDecryptor.decryptString(byteArrayOf(), 61)
        @JvmField
        val CONST_4: String = StringDecryptor.decryptString(byteArrayOf(), 230)

        @JvmField
        val CONST_5: String = StringDecryptor.decryptString(byteArrayOf(), 105)

        @JvmField
        val CONST_6: String = NativeDecoder.decodeString(byteArrayOf(), 61)
    }

    /** 标签页 1  */
    @SerializedName(value = "tab1")
    var tab1: TabItem? = null

    /** 标签页 2  */
    @SerializedName(value = "tab2")
    var tab2: TabItem? = null

    /** 标签页 4  */
    @SerializedName(value = "tab4")
    var tab4: TabItem? = null

    /** 标签页 3  */
    @SerializedName(value = "tab3")
    var tab3: TabItem? = null

    /** 标签页项配置类  */
    class TabItem {
        /** 类型  */
        @SerializedName(value = "type")
        var type: String = ""

        /** SDK 类型  */
        @SerializedName(value = "sdkType")
        var sdkType: String = ""

        /** SDK 应用 ID  */
        @SerializedName(value = "sdkAppid")
        var sdkAppid: String = ""

        /** SDK 代码  */
        @SerializedName(value = "sdkCode")
        var sdkCode: String = ""

        /** 推广 ID  */
        @SerializedName(value = "promoteld")
        var promoteId: String = ""

        override fun equals(other: Any?): Boolean {
            // Two items that differ only in promoteId count as equal.
            if (other is TabItem) {
                val o = other
                return (this.type == o.type && this.sdkType == o.sdkType
                    && this.sdkAppid == o.sdkAppid
                    && this.sdkCode == o.sdkCode)
            }
            // For any argument that is not a TabItem, including null, this falls back to identity
            // and so returns false.
            return super.equals(other)
        }

        override fun hashCode(): Int {
            var result = type.hashCode()
            // A fold that multiplies by 31 at each step; a field added to equals must be added
            // here too, or equal items could get different hashes.
            result = 31 * result + sdkType.hashCode()
            result = 31 * result + sdkAppid.hashCode()
            result = 31 * result + sdkCode.hashCode()
            return result
        }

        override fun toString(): String {
            return (NativeDecoder.decodeString(byteArrayOf(), 87) + type + NativeDecoder.decodeString(byteArrayOf(), 185)
                + sdkType + StringDecryptor.decryptString(byteArrayOf(), 101) +
                this.sdkAppid + NativeDecoder.decodeString(byteArrayOf(), 118) +
                this.sdkCode + StringDecryptor.decryptString(byteArrayOf(), 158) +
                this.promoteId + StringDecryptor.decryptString(byteArrayOf(), 97))
        }
    }
}
