/*
 * Wraps an API result as a status code, an optional message and an optional payload, with
 * companion factories for success and error instances. Only status 0 counts as success, and
 * equality, hashing and the string form are written out by hand over all three fields.
 */
package app.network.model2

import app.common.text.StringDecryptor
import com.Oo.o.Oo.NativeDecoder

data class ApiResponse<T>(
    /**
     * 响应状态
     */
    var status: Int,
    /**
     * 响应消息
     */
    var message: String? = null,
    /**
     * 响应真实数据
     */
    var data: T? = null
) {

    companion object {
        private const val STATUS_OK = 0
        private const val STATUS_ERROR = 1

        fun getOkStatus(): Int {
            return STATUS_OK
        }

        fun getErrorStatus(): Int {
            return STATUS_ERROR
        }

        fun <T> error(
            status: Int = getErrorStatus(),
            message: String? = NativeDecoder.decodeString(byteArrayOf(), 176)
        ): ApiResponse<T> {
            // data stays null, and by default the status is 1 with a decoded message.
            return ApiResponse(status, message)
        }

        fun <T> success(data: T): ApiResponse<T> {
            return ApiResponse(getOkStatus(), NativeDecoder.decodeString(byteArrayOf(), 54), data)
        }
    }

    fun isSuccess(): Boolean {
        return status == STATUS_OK
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is ApiResponse<*> && status == other.status && message == other.message && data == other.data
    }

    override fun hashCode(): Int {
        // Uses the usual multiply-by-31 combination, where a null message or null data adds 0,
        // which keeps it consistent with equals.
        var result = Integer.hashCode(status)
        result = result * 31 + (message?.hashCode() ?: 0)
        result = result * 31 + (data?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Joins decoded separators around status, message and data, so null fields print as
        // "null".
        return NativeDecoder.decodeString(byteArrayOf(), 82) + status + NativeDecoder.decodeString(
            byteArrayOf(),
            109
        ) + message + StringDecryptor.decryptString(byteArrayOf(), 221) + data + StringDecryptor.decryptString(
            byteArrayOf(), 9
        )
    }
}
