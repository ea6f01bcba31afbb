package app.analytics.model

import com.google.gson.annotations.SerializedName

/** The app config from the backend: its named parameters. */
class AppConfig(
    @SerializedName("params")
    var params: Map<String, String>? = null
)
