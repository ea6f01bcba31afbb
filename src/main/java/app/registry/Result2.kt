package app.registry

import com.Oo.o.Oo.NativeDecoder

data class Result2<T>(
    val code: Int,
    val message: String? = null,
    val value: T? = null
) {
    companion object {
        const val UNSET = -1
        const val OK = 0

        fun <T> create(
            code: Int = UNSET,
            message: String? = null
        ) = Result2<T>(code = code, message = message)

        fun <T> createSuccess(value: T) =
            Result2<T>(code = 0, message = NativeDecoder.get(byteArrayOf(), 6), value = value)
    }
}
