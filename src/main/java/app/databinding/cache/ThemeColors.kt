/*
 * Turns theme attributes into colors: each getter resolves an attribute through resolveAttrResId
 * and, when the theme gives no resource (id 0), falls back to a fixed color string parsed with
 * Color.parseColor, while getDefaultColorRes returns a resource id rather than a color.
 */
package app.databinding.cache

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.Oo.o.Oo.NativeDecoder
import com.rkwh.ztztzs.R
import app.common.text.StringDecryptor

object ThemeColors {
    
    /**
     * 解析ThemeAttr对应的资源ID
     */
    @JvmStatic
    fun resolveAttrResId(context: Context, attrId: Int): Int {
        // With resolveRefs true, references are followed; a missing attribute or an inline value
        // leaves resourceId at 0.
        val typedValue = TypedValue()
        context.theme.resolveAttribute(attrId, typedValue, true)
        return typedValue.resourceId
    }
    
    /**
     * 获取主色
     */
    @JvmStatic
    fun getPrimaryColor(context: Context): Int {
        val primaryResId = resolveAttrResId(context, R.attr.wk2)
        return if (primaryResId != 0) {
            ContextCompat.getColor(context, primaryResId)
        } else {
            // Color.parseColor throws IllegalArgumentException if the decoded string is not a
            // valid color.
            Color.parseColor(NativeDecoder.decodeString(byteArrayOf(), 131))
        }
    }
    
    /**
     * 获取辅助色
     */
    @JvmStatic
    fun getSecondaryColor(context: Context): Int {
        val secondaryResId = resolveAttrResId(context, R.attr.bij)
        return if (secondaryResId != 0) {
            ContextCompat.getColor(context, secondaryResId)
        } else {
            Color.parseColor(StringDecryptor.decryptString(byteArrayOf(), 253))
        }
    }
    
    /**
     * 获取第三辅助色
     */
    @JvmStatic
    fun getTertiaryColor(context: Context): Int {
        val tertiaryResId = resolveAttrResId(context, R.attr.f_2)
        return if (tertiaryResId != 0) {
            ContextCompat.getColor(context, tertiaryResId)
        } else {
            Color.parseColor(StringDecryptor.decryptString(byteArrayOf(), 120))
        }
    }
    
    /**
     * 获取默认颜色
     */
    @JvmStatic
    fun getDefaultColorRes(context: Context): Int {
        val colorResId = resolveAttrResId(context, R.attr.wk2)
        // Reads the same attribute as getPrimaryColor but returns the id itself, falling back to
        // R.color.up8.
        return if (colorResId != 0) colorResId else R.color.up8
    }
    
}
