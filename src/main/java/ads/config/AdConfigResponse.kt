/*
 * Gson target for the ad settings response. Because the class has a no-argument constructor, a
 * field missing from the JSON keeps its declared default, so maxInterval stays an empty string.
 */
package ads.config

import app.common.text.StringDecryptor
import com.google.gson.annotations.SerializedName

class AdConfigResponse {
    //高级广告样式
    @SerializedName("highAdStyle")
    var highAdStyles: List<HomeAdConfig.AdItem>? = null

    //最小间隔
    @SerializedName("minInterval")
    var minInterval: String? = StringDecryptor.decryptString(byteArrayOf(), 155)

    //最大间隔
    @SerializedName("maxInterval")
    var maxInterval: String? = ""

    //高级广告fas
    @SerializedName("highAdFas")
    var highAdFas: String = StringDecryptor.decryptString(byteArrayOf(), 84)
}
