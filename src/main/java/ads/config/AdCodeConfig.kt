package ads.config

import com.google.gson.annotations.SerializedName

/**
 * 广告代码配置类
 */
class AdCodeConfig {
    /** 插页广告代码 ID  */
    @SerializedName("interstitialCodeId")
    var interstitialCodeId: String = ""

    /** 预加载广告代码 ID  */
    @SerializedName("preAdCodeId")
    var preAdCodeId: String = ""

    /** 激励视频广告代码 ID  */
    @SerializedName("excitingAdCodeId")
    var excitingAdCodeId: String = ""

    /** 横幅广告代码 ID  */
    @SerializedName("bannerCodeId")
    var bannerCodeId: String = ""

    /** 最小广告代码 ID  */
    @SerializedName("minAdCodeId")
    var minAdCodeId: String = ""

    /** SDK 应用 ID  */
    @SerializedName("sdkAppid")
    var sdkAppid: String = ""
}
