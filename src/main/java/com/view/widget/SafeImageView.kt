/*
 * Image view that lets go of its drawable when detached from a window and puts it back on
 * reattach. It skips a BitmapDrawable whose bitmap is null or recycled. Exceptions thrown while
 * drawing are caught in onDraw and logged, and the image is then cleared so later draws have
 * nothing to render.
 */
package com.view.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.common.text.StringDecryptor
import app.logging.Logger2

class SafeImageView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : androidx.appcompat.widget.AppCompatImageView(context, attributeSet, defStyleAttr) {

    /**
     * Written only on detach and never reset after a restore, so it holds the drawable from the
     * most recent detach.
     */
    private var savedDrawable: Drawable? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restore the drawable kept on detach unless its bitmap is gone or recycled
        val saved = savedDrawable
        if (saved != null) {
            val recycled = saved is BitmapDrawable && (saved.bitmap == null || saved.bitmap.isRecycled)
            if (!recycled) {
                setImageDrawable(saved)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The current drawable is kept before clearing so onAttachedToWindow can restore it, and
        // clearing it means a detached view holds no image.
        savedDrawable = drawable
        setImageDrawable(null)
    }

    override fun onDraw(canvas: Canvas) {
        try {
            super.onDraw(canvas)
        } catch (th: Exception) {
            Logger2.logError(th, StringDecryptor.decrypt(byteArrayOf(), 160))
            // With the drawable cleared, following draws render nothing rather than failing the
            // same way again.
            setImageDrawable(null)
        }
    }

}
