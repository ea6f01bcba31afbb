/*
 * Supplies the base cutout behaviour for the brand-specific providers. It reports no cutout, and
 * it places a size read from a named dimension resource on one edge of a Rect according to the
 * display rotation. Subclasses override isVisible and either reuse or override getVisibleRect.
 */
package app.sdk.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.view.Surface
import android.view.WindowManager
import app.common.text.StringDecryptor
import com.Oo.o.Oo.NativeDecoder
import java.lang.reflect.InvocationTargetException

open class DefaultCutoutProvider : ActivityHost {

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    override fun isVisible(context: Context): Boolean {
        return false
    }

    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    override fun getVisibleRect(context: Context): Rect {
        val resId =
            context.resources.getIdentifier(NativeDecoder.decodeString(byteArrayOf(), 210), NativeDecoder.decodeString(byteArrayOf(), 97), StringDecryptor.decryptString(byteArrayOf(), 77))
        // getIdentifier returns 0 for a missing resource, which becomes a zero offset.
        val offset = if (resId > 0) context.resources.getDimensionPixelOffset(resId) else 0
        return insetsForRotation(context, offset)
    }

    // Returns an inset of the given size on the edge chosen by the current display rotation
    fun insetsForRotation(context: Context, cutoutSize: Int): Rect {
        val wm =
            (context.getSystemService(StringDecryptor.decryptString(byteArrayOf(), 97))
                ?: throw NullPointerException(NativeDecoder.decodeString(byteArrayOf(), 155))) as WindowManager
        val rotation = wm.getDefaultDisplay().rotation
        // For example, size 80 at ROTATION_0 gives Rect(0,80,0,0) and at ROTATION_90 gives
        // Rect(80,0,0,0). ROTATION_180 and any other value give no inset.
        return when (rotation) {
            Surface.ROTATION_90 -> Rect(cutoutSize, 0, 0, 0)
            Surface.ROTATION_0 -> Rect(0, cutoutSize, 0, 0)
            Surface.ROTATION_270 -> Rect(0, 0, cutoutSize, 0)
            else -> Rect(0, 0, 0, 0)
        }
    }
}
