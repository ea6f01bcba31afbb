/*
 * View whose measured height equals the top system window inset, so it reserves that much space in
 * a layout. onApplyWindowInsets copies the four system window insets into insetsRect and requests
 * a layout when the stored top differs from the measured height. onMeasure then reports that top
 * value as the height.
 */
package com.view.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.WindowInsets
import app.common.text.StringDecryptor

class StatusBarSpacerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): View(context, attrs, defStyleAttr) {

    companion object {
        private val TAG = StringDecryptor.decrypt(byteArrayOf(), 17)
    }

    @JvmField
    val insetsRect = Rect()

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        // Insets are taken only once, while no top inset is known yet
        if (insetsRect.top > 0) return insets
        else {
            insetsRect.apply {
                left = insets.systemWindowInsetLeft
                top = insets.systemWindowInsetTop
                right = insets.systemWindowInsetRight
                bottom = insets.systemWindowInsetBottom
            }
            // Example: the view is measured at height 0 before insets arrive, then a top inset of
            // 63 differs from that height, so requestLayout makes onMeasure run again and report
            // 63.
            if (insetsRect.top != measuredHeight) {
                requestLayout()
            }
        }
        return insets
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width is the spec size whatever its mode, and heightMeasureSpec is never read, so
        // the parent cannot change the height.
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)

        val heightMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(widthMeasureSpec)

        // Height is the top system window inset
        setMeasuredDimension(widthSize, insetsRect.top)

    }

}
