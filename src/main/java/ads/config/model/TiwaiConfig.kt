package ads.config.model

import com.google.gson.annotations.SerializedName

data class TiwaiConfig(
    @SerializedName("tiwai_config") var tiwaiConfig: List<ConfigEntry>?
) {
    /** The ad position the withdraw flow shows its mid ad at. */
    var midAdPosition: String? = null
}
