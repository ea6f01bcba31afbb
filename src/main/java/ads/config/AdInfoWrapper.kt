/*
 * Read-only view over an AdConfig that exposes its nullable fields under ad-oriented names, with
 * every getter turning null into an empty string. toString joins them into one labelled line.
 */
package ads.config

import com.Oo.o.Oo.NativeDecoder
import app.common.text.StringDecryptor

class AdInfoWrapper(val adInfo: AdConfig) {
    val adId: String
        get() = (adInfo.firstKey ?: "")

    /**
     * The value comes from the nested config's appId, so a missing nested config and a null appId
     * both give an empty string.
     */
    val adTitle: String
        get() = (adInfo.touTiaoConfig?.appId ?: "")


    val imageUrl: String
        get() = adInfo.listMsg ?: ""

    val clickUrl: String
        get() = adInfo.appid ?: ""

    val adType: String
        get() = adInfo.videoBase ?: ""

    val adFormat: String
        get() = adInfo.relatedMsg ?: ""

    val adNetwork: String
        get() = adInfo.videoBack ?: ""

    val campaign: String
        get() = adInfo.appkey ?: ""

    val landingUrl: String
        get() = adInfo.secondKey ?: ""

    /**
     * Every part goes through the null-safe getters, so a missing field appears as empty text,
     * never as null, and the field order here differs from the declaration order.
     */
    override fun toString(): String {
        return (StringDecryptor.decryptString(byteArrayOf(), 59) + clickUrl +
                NativeDecoder.decodeString(byteArrayOf(), 59) + adTitle +
                StringDecryptor.decryptString(byteArrayOf(), 41) + campaign +
                NativeDecoder.decodeString(byteArrayOf(), 225) + imageUrl +
                NativeDecoder.decodeString(byteArrayOf(), 188) + adId +
                StringDecryptor.decryptString(byteArrayOf(), 30) + landingUrl +
                NativeDecoder.decodeString(byteArrayOf(), 16) + adNetwork +
                NativeDecoder.decodeString(byteArrayOf(), 246) + adType +
                NativeDecoder.decodeString(byteArrayOf(), 49) + adFormat + ")")
    }
}
