/*
 * Holds ad settings read from serialized data, where every flag is a nullable string rather than a
 * boolean. Each predicate compares one field against a string returned by
 * NativeDecoder.decodeString or StringDecryptor.decryptString, so callers test flags only through
 * these methods. Null and empty values are handled differently from one method to the next. Some
 * treat a missing value as on, some compare an empty value as null, and some require an exact
 * match.
 */
package ads.config

import app.common.text.StringDecryptor
import com.Oo.o.Oo.NativeDecoder
import com.google.gson.annotations.SerializedName

/**
 * tool, n1 and o1 have no defaults, so a direct constructor call must supply them. Each decoded
 * default is computed once per construction, not per read.
 */
data class AdEvent(
    @SerializedName("tool") var tool: String?,
    @field:AdKey("n1") var n1: String?,
    @field:AdKey("o1") var o1: String?,
    @SerializedName("phone") var phone: String? = "",//号码
    @SerializedName("ggl") var ggl: String? = "",//广告量
    @SerializedName("ccy") var ccy: String? = "",//控制台
    @SerializedName("wd") var wd: String? = "",//次数
    @SerializedName("lottery") var lottery: String? = "",//激活广告
    @SerializedName("yx") var yx: String? =
        "",//colour
    @field:AdKey("p1") var p1: String? = "",//打底
    @SerializedName("csy") var csy: String? = "", //初始化
    @SerializedName("r_enable") var rEnable: String? = NativeDecoder.decodeString(
        byteArrayOf(),
        89
    ),////控制插屏
    @SerializedName("r_enable2") var rEnable2: String? = NativeDecoder.decodeString(
        byteArrayOf(),
        220
    ),////控制插屏
    @SerializedName("r_report") var rReport: String? = NativeDecoder.decodeString(
        byteArrayOf(),
        208
    ), ////控制插屏数据
    @SerializedName("c_enable") var cEnable: String? = NativeDecoder.decodeString(
        byteArrayOf(),
        164
    ),////控制插屏2
    @SerializedName("z_enable") var zEnable: String = NativeDecoder.decodeString(
        byteArrayOf(),
        190
    ),////总控制开关
    @SerializedName("z_actType") var zActType: String = NativeDecoder.decodeString(
        byteArrayOf(),
        212
    ) ////开关状态
) {
    /**
     * Plain equality, so a null or empty ggl gives false unless it equals the decoded value.
     */
    fun isGgl() =
        ggl == NativeDecoder.decodeString(
            byteArrayOf(),
            27
        )

    //全量模式下初始打开控制台
    fun hasCsy() = (if (csy.isNullOrEmpty()) null else csy) == NativeDecoder.decodeString(
        byteArrayOf(),
        176
    )

    //是否在控制台
    fun isCcy() =
        ccy == NativeDecoder.decodeString(byteArrayOf(), 95)

    //是否打开插屏
    fun isREnable() = rEnable?.run { this == NativeDecoder.decodeString(
        byteArrayOf(),
        139
    ) } ?: true

    // 是否发布成功
    fun hasCEnable() =
        (if (cEnable.isNullOrEmpty()) null else cEnable) == StringDecryptor.decryptString(
            byteArrayOf(),
            48
        )

    // 是否发布成功
    fun hasReport() =
        (if (rReport.isNullOrEmpty()) null else rReport) == NativeDecoder.decodeString(
            byteArrayOf(),
            207
        )

    //是否打开插屏2
    fun isREnable2() = rEnable2?.run { this == StringDecryptor.decryptString(
        byteArrayOf(),
        104
    ) } ?: true

    //是否根据价格更换广告ID
    fun isP1() = this.p1 == StringDecryptor.decryptString(
        byteArrayOf(),
        7
    )

    //是否主题模式
    fun isYx() =
        (if (yx.isNullOrEmpty()) null else yx)?.run {
            // Empty is mapped to null before run, so both "" and null yield true. In contrast,
            // isREnable runs its comparison on "" and can return false for it.
            this == StringDecryptor.decryptString(
                byteArrayOf(),
                123
            )
        } ?: true

    //点击后是否自动跳转
    fun isWd() = wd == StringDecryptor.decryptString(
        byteArrayOf(),
        197
    )

    /**
     * isTool, isN1, isLottery and isPhone are strict matches, so null yields false.
     */
    fun isTool() = tool == NativeDecoder.decodeString(
        byteArrayOf(),
        173
    )

    fun isN1() = n1 == StringDecryptor.decryptString(
        byteArrayOf(),
        23
    )

    fun isLottery() = lottery == NativeDecoder.decodeString(
        byteArrayOf(),
        151
    )

    fun isPhone() = phone == NativeDecoder.decodeString(
        byteArrayOf(),
        111
    )

    /**
     * Inverted test: any zEnable other than the decoded value counts as enabled.
     */
    fun isZEnabled() = zEnable != NativeDecoder.decodeString(
        byteArrayOf(),
        161
    )

    /**
     * Builds the text by alternating decoded label strings with field values in a fixed order. A
     * null field prints as "null". rEnable, rEnable2, rReport, cEnable, zEnable and zActType are
     * left out.
     */
    override fun toString(): String {
        return StringDecryptor.decryptString(
            byteArrayOf(),
            111
        ) + tool + NativeDecoder.decodeString(byteArrayOf(), 26) + n1 + StringDecryptor.decryptString(
            byteArrayOf(),
            79
        ) + o1 + NativeDecoder.decodeString(byteArrayOf(), 179) + phone + NativeDecoder.decodeString(
            byteArrayOf(),
            165
        ) + lottery + StringDecryptor.decryptString(
            byteArrayOf(),
            198
        ) + ggl + StringDecryptor.decryptString(
            byteArrayOf(),
            183
        ) + ccy + NativeDecoder.decodeString(byteArrayOf(), 113) + yx + StringDecryptor.decryptString(
            byteArrayOf(),
            30
        ) + p1 + NativeDecoder.decodeString(
            byteArrayOf(),
            188
        ) + csy
    }
}
