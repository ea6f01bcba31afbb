/*
 * Carries one promo message that Gson fills from JSON and that can also be Java-serialized. The
 * getters turn null text fields into a fixed default for the loading and finish messages, and into
 * an empty string for the icons, texts and button, so callers never handle null. A key missing
 * from the JSON leaves that field at its initial value.
 */
package ads.config

import app.common.text.StringDecryptor
import app.text.strings.StringDecoder
import com.Oo.o.Oo.NativeDecoder
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 推广消息
 */
class PromoMessage : Serializable {
    companion object {
        @JvmStatic
        val TAG: String = StringDecoder.decodeText41()

        @JvmField
        val constantText: String? = NativeDecoder.decodeString(byteArrayOf(), 115)
    }

    /** 加载中消息 */
    @SerializedName(value = "loadingMsg")
    var loadingMessage: String? = null

    /** 完成消息 */
    @SerializedName(value = "finshMsg")
    var finishMessage: String? = null

    /** 消息ID */
    @SerializedName(value = "msgId")
    var messageId: String = ""

    /** 消息类型 */
    @SerializedName(value = "msgType")
    var messageType: String = ""

    /** 图标1 */
    @SerializedName(value = "icon1")
    var icon1: String? = ""

    /** 文本1 */
    @SerializedName(value = "text1")
    var text1: String? = ""

    /** 图标2 */
    @SerializedName(value = "icon2")
    var icon2: String? = ""

    /** 文本2 */
    @SerializedName(value = "text2")
    var text2: String? = ""

    /** 按钮文本 */
    @SerializedName(value = "btnText")
    var buttonText: String? = ""

    /**
     * Unlike the text fields, this is non-null and defaults to a decoded fixed string rather than
     * an empty one.
     */
    @SerializedName(value = "per")
    var per: String = NativeDecoder.decodeString(byteArrayOf(), 194)

    /** 获取加载中消息，如果为 null 则返回默认文本  */
    fun getLoadingMessageOrDefault(): String {
        // Only null falls back to the default; an empty loading message from the JSON is returned
        // unchanged.
        return if (this.loadingMessage != null) this.loadingMessage!! else StringDecryptor.decryptString(byteArrayOf(), 5)
    }

    /** 获取完成消息，如果为 null 则返回默认文本  */
    fun getFinishMessageOrDefault(): String {
        // The finish message is read from the JSON key finshMsg, spelled that way, and falls back
        // to its own fixed text.
        return if (this.finishMessage != null) this.finishMessage!! else NativeDecoder.decodeString(byteArrayOf(), 9)
    }

    /** 获取按钮文本，如果为 null 则返回空字符串  */
    fun getButtonTextOrEmpty(): String {
        // The icon, text and button getters share this pattern: null becomes an empty string, and
        // any other value is returned as it is.
        return if (this.buttonText != null) this.buttonText!! else ""
    }

    /** 获取图标1，如果为 null 则返回空字符串  */
    fun getIcon1OrEmpty(): String {
        return if (this.icon1 != null) this.icon1!! else ""
    }

    /** 获取图标2，如果为 null 则返回空字符串  */
    fun getIcon2OrEmpty(): String {
        return if (this.icon2 != null) this.icon2!! else ""
    }

    /** 获取文本1，如果为 null 则返回空字符串  */
    fun getText1OrEmpty(): String {
        return if (this.text1 != null) this.text1!! else ""
    }

    /** 获取文本2，如果为 null 则返回空字符串  */
    fun getText2OrEmpty(): String {
        return if (this.text2 != null) this.text2!! else ""
    }
}
