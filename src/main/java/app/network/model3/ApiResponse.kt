package app.network.model3

import com.google.gson.annotations.SerializedName

/** The backend's reply: a status code (200 when done), its message and the data. */
class ApiResponse<T>(
    @SerializedName("code")
    var code: Int = 0,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("data")
    var data: T? = null
) {
    fun isStatusSuccess(): Boolean = code == SUCCESS_CODE

    override fun toString(): String = "ApiResponse(code=$code, message=$message, data=$data)"

    companion object {
        const val SUCCESS_CODE = 200
        const val ERROR_CODE = -1

        @JvmStatic
        fun <T> success(data: T): ApiResponse<T> = ApiResponse(SUCCESS_CODE, null, data)

        /** A failed reply made on this side, from an exception or a missing file. */
        @JvmStatic
        fun <T> create(message: String? = null, errorMsg: String? = null): ApiResponse<T> =
            ApiResponse(ERROR_CODE, message ?: errorMsg)

        @JvmStatic
        fun <T> getSuccessCodeDefault(message: String? = null): ApiResponse<T> = create(message)
    }
}
