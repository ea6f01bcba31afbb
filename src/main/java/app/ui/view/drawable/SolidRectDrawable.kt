/*
 * Draws a solid rectangle in color, shrunk inward by per-side insets, and reports the
 * constructor's width and height as its intrinsic size. The single-argument constructor makes a
 * square. The Paint and Rect are created on first use and reused by every draw.
 */
package app.ui.view.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

class SolidRectDrawable(private val width: Int, private val height: Int) : Drawable() {

    constructor(size: Int) : this(size, size)

    var color: Int = 0

    /**
     * Created lazily through RectFactory and refilled from bounds on each draw.
     */
    private val rect: Rect by lazy(RectFactory)

    private val paint: Paint by lazy(PaintFactory)

    private var leftInset: Int = 0

    private var topInset: Int = 0

    private var rightInset: Int = 0

    private var bottomInset: Int = 0

    /**
     * Does not invalidate, so new insets appear on the next draw.
     */
    fun setInsets(left: Int, top: Int, right: Int, bottom: Int) {
        leftInset = left
        topInset = top
        rightInset = right
        bottomInset = bottom
    }

    override fun setAlpha(i: Int) {
    }

    override fun draw(canvas: Canvas) {
        // A color of 0 draws nothing.
        if (this.color != 0) {
            paint.color = this.color
            rect.set(bounds)
            // Example: bounds (0,0,100,50) with insets of 10 on every side give (10,10,90,40).
            rect.left += leftInset
            rect.top += topInset
            rect.right -= rightInset
            rect.bottom -= bottomInset
            canvas.drawRect(rect, paint)
        }
    }

    override fun getIntrinsicHeight(): Int {
        return height
    }

    override fun getIntrinsicWidth(): Int {
        return width
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSPARENT
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    private object PaintFactory : () -> Paint {
        override fun invoke(): Paint {
            return Paint()
        }
    }

    private object RectFactory : () -> Rect {
        override fun invoke(): Rect {
            return Rect()
        }
    }
}
