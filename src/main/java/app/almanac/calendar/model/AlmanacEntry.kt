/*
 * Holds one day's almanac record as Gson fills it: each nullable String field takes the JSON key
 * named in its SerializedName annotation and stays null when that key is absent. equals and
 * hashCode walk the same nine fields in the same order, so equal records hash alike. toString
 * builds a debug string by putting decoded labels between the field values.
 */
package app.almanac.calendar.model

import app.common.text.StringDecryptor
import com.Oo.o.Oo.NativeDecoder
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only avoid and lunarDate can be read outside the class; the other fields are used only by
 * equals, hashCode and toString.
 */
class AlmanacEntry : Serializable {
    // 忌
    @SerializedName("ji")
    val avoid: String? = null
    // 宜
    @SerializedName("yi")
    private val suitable: String? = null
    // 百忌
    @SerializedName("baiji")
    private val taboo: String? = null
    // 农历
    @SerializedName("yinli")
    val lunarDate: String? = null
    // 阳历
    @SerializedName("yangli")
    private val solarDate: String? = null
    // 冲煞
    @SerializedName("chongsha")
    private val clash: String? = null
    // 五行
    @SerializedName("wuxing")
    private val fiveElements: String? = null
    // 吉神
    @SerializedName("jishen")
    private val luckySpirits: String? = null
    // 凶神
    @SerializedName("xiongshen")
    private val unluckySpirits: String? = null

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is AlmanacEntry) return false

        // Two nulls count as equal, and a null against a non-null counts as different; the first
        // mismatch returns false.
        if (if (suitable != null) suitable != o.suitable else o.suitable != null) return false
        if (if (lunarDate != null) lunarDate != o.lunarDate else o.lunarDate != null) return false
        if (if (fiveElements != null) fiveElements != o.fiveElements else o.fiveElements != null) return false
        if (if (luckySpirits != null) luckySpirits != o.luckySpirits else o.luckySpirits != null) return false
        if (if (solarDate != null) solarDate != o.solarDate else o.solarDate != null) return false
        if (if (taboo != null) taboo != o.taboo else o.taboo != null) return false
        if (if (clash != null) clash != o.clash else o.clash != null) return false
        if (if (unluckySpirits != null) unluckySpirits != o.unluckySpirits else o.unluckySpirits != null) return false
        // The last comparison is returned as it stands, so true means all nine fields matched.
        return if (avoid != null) avoid == o.avoid else o.avoid == null
    }

    /**
     * Computes result = 31 * result + fieldHash for each field, with 0 for null; e.g. with only
     * avoid set to "a", every earlier step stays 0 and the result is 97. Int overflow wraps
     * around.
     */
    override fun hashCode(): Int {
        var result = if (suitable != null) suitable.hashCode() else 0
        result = 31 * result + (if (lunarDate != null) lunarDate.hashCode() else 0)
        result = 31 * result + (if (fiveElements != null) fiveElements.hashCode() else 0)
        result = 31 * result + (if (luckySpirits != null) luckySpirits.hashCode() else 0)
        result = 31 * result + (if (solarDate != null) solarDate.hashCode() else 0)
        result = 31 * result + (if (taboo != null) taboo.hashCode() else 0)
        result = 31 * result + (if (clash != null) clash.hashCode() else 0)
        result = 31 * result + (if (unluckySpirits != null) unluckySpirits.hashCode() else 0)
        result = 31 * result + (if (avoid != null) avoid.hashCode() else 0)
        return result
    }

    override fun toString(): String {
        // String templates print null fields as "null"; the labels come from the decoder calls,
        // and the string ends with ")".
        return "${StringDecryptor.decryptString(byteArrayOf(), 113)}$suitable${NativeDecoder.decodeString(byteArrayOf(), 182)}$lunarDate${StringDecryptor.decryptString(byteArrayOf(), 122)}$fiveElements${StringDecryptor.decryptString(byteArrayOf(), 53)}$luckySpirits${NativeDecoder.decodeString(byteArrayOf(), 169)}$solarDate${NativeDecoder.decodeString(byteArrayOf(), 104)}$taboo${NativeDecoder.decodeString(byteArrayOf(), 168)}$clash${NativeDecoder.decodeString(byteArrayOf(), 204)}$unluckySpirits${NativeDecoder.decodeString(byteArrayOf(), 86)}$avoid)"
    }
}
