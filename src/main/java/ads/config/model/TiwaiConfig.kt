package ads.config.model

import com.google.gson.annotations.SerializedName

data class TiwaiConfig(
    @SerializedName("tiwai_config") var tiwaiConfig: List<ConfigEntry>?
)
