/*
 * Holds ad and news settings that Gson fills from JSON, mostly as strings under SerializedName
 * keys, while firstKey and secondKey take their JSON names from the AdKey annotation instead.
 * Numeric and flag settings stay strings; the getters below turn them into ints or a boolean and
 * fall back to defaults when parsing fails. The sdkType checks compare against decoded constants,
 * and toString prints a subset of the fields.
 */
package ads.config

import app.auth.model.AppIdInfo
import app.auth.model.LoginCredentials
import app.common.text.StringDecryptor
import com.Oo.o.Oo.NativeDecoder
import com.google.gson.annotations.SerializedName

class AdConfig {

    companion object {
        /**
         * These constants are decoded once, when AdConfig is initialized, not once per instance.
         */
        @JvmField
        val CONST_A = StringDecryptor.decryptString(byteArrayOf(), 96)
        @JvmField
        val CONST_B = StringDecryptor.decryptString(byteArrayOf(), 198)
        @JvmField
        val CONST_C = StringDecryptor.decryptString(byteArrayOf(), 189)
    }
    
    @SerializedName(value = "baidu")
    var baiduConfig: LoginCredentials? = null
        /**
         * Outside code cannot assign it, but Gson still fills it by reflection.
         */
        private set
    @SerializedName(value = "tt")
    var touTiaoConfig: AppIdInfo? = null
        private set
    @SerializedName(value = "sdkType")
    var sdkType: String = ""
    @SerializedName(value = "useNewsAd")
    var useNewsAd: String = NativeDecoder.decodeString(byteArrayOf(), 214)
    @SerializedName(value = "newsFirstAd")
    var newsFirstAd: String = StringDecryptor.decryptString(byteArrayOf(), 59)
    @SerializedName(value = "newsAdInterval")
    var newsAdInterval: String = StringDecryptor.decryptString(byteArrayOf(), 39)
    @SerializedName(value = "newsFont")
    var newsFont: String = NativeDecoder.decodeString(byteArrayOf(), 88)
    @SerializedName(value = "appid")
    var appid: String = ""
    @SerializedName(value = "code")
    var code: String = ""
    @SerializedName(value = "appkey")
    var appkey: String = ""
    @SerializedName(value = "list_msg")
    var listMsg: String = ""
    /**
     * Without SerializedName, Gson asks its FieldNamingStrategy for the name; AnnotatedFieldNaming
     * resolves "s1" here, otherwise the field name is used.
     */
    @AdKey(value = "s1")
    var firstKey: String = ""
    @AdKey(value = "t1")
    var secondKey: String = ""
    @SerializedName(value = "video_back")
    var videoBack: String = ""
    @SerializedName(value = "video_base")
    var videoBase: String = ""
    @SerializedName(value = "related_msg")
    var relatedMsg: String = ""

    // 便捷属性访问器
    val newsFirstAdValue: Int
        get() = newsFirstAd.toIntOrNull() ?: 1

    /**
     * True only when the text parses to exactly 1: "1" or "01" gives true, while "2", " 1" or ""
     * gives false.
     */
    val isUseNewsAd: Boolean
        get() = useNewsAd.toIntOrNull() == 1

    /**
     * "5" gives 5; text that is not an int, such as "abc", gives 3.
     */
    val newsAdIntervalValue: Int
        get() = newsAdInterval.toIntOrNull() ?: 3

    val newsFontValue: Int
        get() = newsFont.toIntOrNull() ?: 1

    // 便捷方法
    fun isSdkTypeFirst(): Boolean = sdkType == StringDecryptor.decryptString(byteArrayOf(), 19)
    /**
     * Each check decodes its constant on every call and compares it case-sensitively with sdkType.
     */
    fun isSdkTypeSecond(): Boolean = sdkType == StringDecryptor.decryptString(byteArrayOf(), 220)
    fun isSdkTypeThird(): Boolean = sdkType == StringDecryptor.decryptString(byteArrayOf(), 232)

    /**
     * Leaves out the credentials, keys, messages and video fields.
     */
    override fun toString(): String {
        return "${NativeDecoder.decodeString(byteArrayOf(), 249)}" + sdkType + StringDecryptor.decryptString(byteArrayOf(), 26) + appid+ NativeDecoder.decodeString(byteArrayOf(), 134) + useNewsAd + StringDecryptor.decryptString(byteArrayOf(), 253) + newsFirstAd + NativeDecoder.decodeString(byteArrayOf(), 12) + newsAdInterval + NativeDecoder.decodeString(byteArrayOf(), 185) + newsFont + "]"
    }
}
