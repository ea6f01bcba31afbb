/*
 * Sizes itself to the top system window inset and caches child views by id. onApplyWindowInsets
 * copies the window insets into systemInsets and requests a layout when the stored top differs
 * from the measured height. onMeasure then reports that stored top as the view's height. The width
 * always comes from the parent's spec size. Until a nonzero top inset arrives, the view measures
 * zero high.
 */
package com.talmetec

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.WindowInsets
import app.logging.Logger2
import app.common.text.StringDecryptor
import com.Oo.o.Oo.NativeDecoder

class InsetAwareView @JvmOverloads constructor(

    context: Context,

    attrs: AttributeSet? = null,

    defStyleAttr: Int = 0

) : View(context, attrs, defStyleAttr) {

    /**
     * Shared state between the two passes: its top value gates onApplyWindowInsets and is the
     * height that onMeasure reports.
     */
    private val systemInsets = Rect()

    /**
     * Memo of findViewById results keyed by id, filled lazily by getCachedView and emptied only by
     * clearViewCache.
     */
    @JvmField
    var viewCache: MutableMap<Int, View> = LinkedHashMap()
    companion object {
        @JvmField
        val logTag: String = NativeDecoder.decodeString(byteArrayOf(), 21);
    }

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {

        // Only apply insets once
        if(systemInsets.top > 0) {
            // Once a nonzero top is stored, later passes return without copying. While top is
            // still 0, every pass copies again.
            return insets;
        }

        //Copy the system window insets

        systemInsets.left =
            insets.systemWindowInsetLeft;

        systemInsets.top =
            insets.systemWindowInsetTop;

        systemInsets.right =
            insets.systemWindowInsetRight;

        systemInsets.bottom =
            insets.systemWindowInsetBottom;
        Logger2.logNotice(StringDecryptor.decryptString(byteArrayOf(), 169) + systemInsets
                + StringDecryptor.decryptString(byteArrayOf(), 140)
                + hashCode() + NativeDecoder.decodeString(byteArrayOf(), 190) + insets.isConsumed)
        // For example, a stored top of 63 with a measured height of 0 triggers a relayout, so
        // onMeasure can report 63.
        if (systemInsets.top != measuredHeight) {
            requestLayout()
        }

        return insets
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The mode is ignored, so EXACTLY 1080 and AT_MOST 1080 both give a width of 1080.
        val resolvedWidth = resolveMeasureSpec(widthMeasureSpec) { _, size ->
            size
        }

        // Both mode and size are ignored here; the height is always the stored top inset.
        val resolvedHeight = resolveMeasureSpec(widthMeasureSpec) {_, _ ->
            systemInsets.top
        }

        setMeasuredDimension(resolvedWidth, resolvedHeight)
    }

    /**
     * Splits a spec into its mode and size and lets the caller's block choose the resulting
     * dimension.
     */
    private inline fun resolveMeasureSpec(measureSpec: Int, block: (mode:Int, size:Int) -> Int): Int {
        return block(MeasureSpec.getMode(measureSpec), MeasureSpec.getSize(measureSpec))
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    fun getCachedView(id: Int): View? {
        return viewCache.getOrElse(id) {
            // Only non-null results are stored, so an id that is not found is searched again on
            // every call.
            findViewById<View>(id)?.also { viewCache[id] = it }
        }
    }
}
