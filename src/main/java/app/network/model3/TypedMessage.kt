package app.network.model3

import com.google.gson.annotations.SerializedName

/** One entry of the backend's app version/message list. */
data class TypedMessage(
    @SerializedName("type")
    var type: Int = 0,
    @SerializedName("content")
    var content: String? = null
)
