/*
 * Gson maps a response's code, data and message fields here; message defaults to empty.
 */
package ads.config.model

import com.google.gson.annotations.SerializedName

data class ApiResponse(
    @SerializedName("code") var statusCode: Int,
    @SerializedName("data") var data: TiwaiConfig?,
    @SerializedName("message") var message: String = ""
)
