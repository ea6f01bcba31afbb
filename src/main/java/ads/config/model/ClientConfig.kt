/*
 * Gson fills the widget style, launch max and launch rate; the constructor defaults are empty, 0
 * and 100.
 */
package ads.config.model

import com.google.gson.annotations.SerializedName

data class ClientConfig(
    @SerializedName("widget_style") var widgetStyle: String = "",
    @SerializedName("laun_max") var launchMax: Int = 0,
    @SerializedName("laun_rate") var launchRate: Int = 100
)
