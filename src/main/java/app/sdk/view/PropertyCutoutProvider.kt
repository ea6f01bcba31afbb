/*
 * Decides whether there is a cutout by comparing a value read through a reflective property getter
 * with a fixed string, and sizes the cutout from its own dimension resource. getProperty returns
 * the caller's default on any failure, so isVisible then compares that default instead. When the
 * resource is missing or zero, getVisibleRect falls back to the inherited resource lookup.
 */
package app.sdk.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import app.common.text.StringDecryptor
import com.Oo.o.Oo.NativeDecoder

class PropertyCutoutProvider : DefaultCutoutProvider() {
    private val className: String = StringDecryptor.decryptString(byteArrayOf(), 191)
    override fun isVisible(context: Context): Boolean {
        return getProperty(NativeDecoder.decodeString(byteArrayOf(), 209), NativeDecoder.decodeString(byteArrayOf(), 116))
                .equals(NativeDecoder.decodeString(byteArrayOf(), 77))
    }

    override fun getVisibleRect(context: Context): Rect {
        val result: Rect
        val resId = context.resources.getIdentifier(StringDecryptor.decryptString(byteArrayOf(), 176), StringDecryptor.decryptString(byteArrayOf(), 156), StringDecryptor.decryptString(byteArrayOf(), 241))
        val offset: Int
        if (resId > 0) {
            offset = context.resources.getDimensionPixelSize(resId)
        } else {
            offset = 0
        }
        // getDimensionPixelSize returns 0 only for a zero dimension, so a zero here means the
        // resource is missing or zero. In both cases the parent's resource is used.
        if (offset == 0) {
            result = super.getVisibleRect(context)
        } else {
            result = insetsForRotation(context, offset)
        }
        return result
    }

    // Calls a static (String, String) -> String method of the looked-up class via reflection; any failure yields the default
    @SuppressLint("PrivateApi")
    fun getProperty(propName: String, Default: String): String {
        var result: String
        try {
            val clazz = Class.forName(className)
            val get = clazz.getMethod(
                NativeDecoder.decodeString(byteArrayOf(), 69),
                String::class.java,
                String::class.java
            )
            val methodInvoke =
                get.invoke(clazz, propName, Default)
                    ?: throw NullPointerException(StringDecryptor.decryptString(byteArrayOf(), 147))
            result = methodInvoke as String
        } catch (e: Exception) {
            e.printStackTrace()
            result = Default
        } catch (e: Throwable) {
            result = Default
        }
        return result
    }
}
