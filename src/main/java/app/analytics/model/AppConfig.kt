package app.analytics.model

import ads.config.AccountConfig
import ads.config.AdConfig
import ads.config.HomeAdConfig
import ads.config.ContentGroup
import ads.config.PromoMessage
import ads.config.TabConfig
import com.google.gson.annotations.SerializedName

/** The app config from the backend: its named parameters and the config parts the pages read. */
class AppConfig(
    @SerializedName("params")
    var params: Map<String, String>? = null
) {
    var homeCfg: HomeAdConfig? = null
    var msgCfg: AdConfig? = null
    var mainCtrl: TabConfig? = null
    var adCfg: ContentGroup? = null
    var splash: AccountConfig? = null
    var winMsg: List<PromoMessage>? = null
    var wkControl: WkControl? = null

    /** The wk control part: its title and package list. */
    class WkControl(var title: String? = null, var pakList: List<String>? = null)
}
