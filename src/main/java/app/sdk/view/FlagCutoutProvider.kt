/*
 * Reports a cutout when a static method, reached by reflection, returns true for either of two
 * flag values, and inherits the default rectangle lookup.
 */
package app.sdk.view

import android.annotation.SuppressLint
import android.content.Context
import app.common.text.StringDecryptor
import com.Oo.o.Oo.NativeDecoder
import java.lang.reflect.InvocationTargetException

class FlagCutoutProvider : DefaultCutoutProvider() {
    // Calls a static (int) -> boolean method of the looked-up class via reflection
    @SuppressLint("PrivateApi")
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    private fun queryFlag(flag: Int): Boolean {
        val clazz: Class<*>
        try {
            clazz = Class.forName(NativeDecoder.decodeString(byteArrayOf(), 82))
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
            // A missing class counts as no cutout rather than an error.
            return false
        }
        try {
            val value = clazz.getMethod(
                NativeDecoder.decodeString(byteArrayOf(), 125),
                Int::class.javaPrimitiveType
            ).invoke(clazz, flag)
                ?: throw NullPointerException(StringDecryptor.decryptString(byteArrayOf(), 59))
            // A missing method also yields false, while a null result throws and access or
            // invocation failures reach the caller.
            return value as Boolean
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
            return false
        }
    }

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    override fun isVisible(context: Context): Boolean {
        // The non-short-circuit or always runs both queries, so an exception from the second one
        // is thrown even when the first returns true.
        return queryFlag(32) or queryFlag(8)
    }
}
