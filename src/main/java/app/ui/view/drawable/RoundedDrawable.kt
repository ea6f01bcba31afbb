/*
 * Draws a filled rectangle, optionally with rounded corners and an outline, whose fill and stroke
 * colors switch to pressed variants while the view state includes state_pressed. The color and
 * radius setters call invalidateSelf, but the pressed-color setters redraw only while pressed is
 * already true. onBoundsChange copies the bounds into rectF, which draw and getOutline use for
 * rounded shapes. For pills, onBoundsChange also derives the radius from the height. onStateChange
 * tracks pressed only while pressedFillColor is nonzero. The companion factories build instances
 * without a context.
 */
package app.ui.view.drawable

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.StateSet
import androidx.annotation.RequiresApi
import app.core.util.message.DensityUtil

class RoundedDrawable(context: Context?, fillColor: Int) : Drawable() {

    /**
     * Zero means no outline; any other value strokes strokeWidth pixels over the fill.
     */
    var strokeColor: Int = 0
            set(value) {
                if (field != value) {
                    field = value
                    invalidateSelf()
                }
            }

    /**
     * Used only while pressed and nonzero. Pressed is tracked only when pressedFillColor is
     * nonzero, so this color alone never appears.
     */
    var pressedStrokeColor: Int = 0
            set(value) {
                if (field != value) {
                    field = value
                    // Redraws only if the new color is visible right now.
                    if (pressed) invalidateSelf()
                }
            }

    /**
     * A radius of 1 or less draws a plain rectangle from bounds; a larger radius rounds the
     * corners of rectF.
     */
    var radius: Float = 0.toFloat()
            set(value) {
                if (field != value) {
                    field = value
                    invalidateSelf()
                }
            }

    var pressedFillColor: Int = 0

            set(value) {
                if (field != value) {
                    field = value
                    if (pressed) invalidateSelf()
                }
            }

    var fillColor: Int = 0

                set(value) {
                    if (field != value) {
                        field = value
                        invalidateSelf()
                    }
                }

    var strokeWidth = 1f
    /**
     * When true, onBoundsChange replaces radius with half the bounds height. Setting it does not
     * change radius until the next bounds change.
     */
    var pill: Boolean = false

    private var pressed: Boolean = false

    private val pressedState = intArrayOf(android.R.attr.state_pressed)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rectF = RectF()
    private val padding = Rect()
    private val size = Point()

    init {
        this.fillColor = fillColor

        // The default radius is 2dp in pixels, or 5 px when the context is null, as it is for
        // every companion factory.
        radius = if (context != null) DensityUtil.dpToPx(context, 2f).toFloat() else 5f
        paint.style = Paint.Style.FILL
    }

    override fun draw(canvas: Canvas) {
        // A pressed color of 0 falls back to the normal color.
        val fillColor = if (pressed && pressedFillColor != 0) pressedFillColor else this.fillColor
        paint.color = fillColor
        val strokeColor = if (pressed && pressedStrokeColor != 0) pressedStrokeColor else this.strokeColor

        // Both colors are 0 (fully transparent), so nothing would show.
        if (paint.color == 0 && strokeColor == 0) return
        // rectF matches bounds only after onBoundsChange has run.
        if (radius > 1.0f) {
            canvas.drawRoundRect(rectF, radius, radius, paint)
        } else {
            canvas.drawRect(bounds, paint)
        }
        if (strokeColor != 0) {
            val oldStyle = paint.style
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidth
            paint.color = strokeColor

            if (radius > 1.0f) {
                canvas.drawRoundRect(rectF, radius, radius, paint)
            } else {
                canvas.drawRect(bounds, paint)
            }
            // Restores FILL so the next draw fills instead of stroking.
            paint.style = oldStyle
        }
    }

    /**
     * Falls back to 35 px until setSize gives a positive height.
     */
    override fun getIntrinsicHeight(): Int = if (size.y > 0) size.y else 35

    override fun getIntrinsicWidth(): Int {
        return if (size.x > 0) size.x else 35
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun getOutline(outline: Outline) {
        if (radius > 1.0f) {
            // The edges are truncated to whole pixels, while the radius stays fractional.
            outline.setRoundRect(rectF.left.toInt(), rectF.top.toInt(), rectF.right.toInt(), rectF.bottom.toInt(), radius)
        } else {
            outline.setRect(bounds)
        }
        outline.setAlpha(1.0f)
    }

    override fun getPadding(rect: Rect): Boolean {
        // Custom padding is reported only when all four sides are nonzero.
        return if (padding.left != 0 && padding.top != 0 && padding.right != 0 && padding.bottom != 0) {
            rect.set(padding)
            true
        } else {
            super.getPadding(padding)
        }
    }

    override fun isStateful(): Boolean {
        // Setting a pressed fill color is what makes this drawable receive state changes.
        return if (pressedFillColor != 0) true else super.isStateful()
    }

    fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        padding.set(left, top, right, bottom)
        invalidateSelf()
    }

    fun setSize(width: Int, height: Int) {
        size.set(width, height)
        invalidateSelf()
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        rectF.set(bounds)
        if (this.pill) {
            // Example: bounds 120 by 48 give a radius of 24, so the short ends become semicircles;
            // the setter then invalidates.
            this.radius = (this.rectF.height() / 2f)
        }
    }

    override fun onStateChange(state: IntArray): Boolean {
        return if (pressedFillColor == 0) {
            false
        } else {
            // Matches when the state array contains state_pressed.
            val newPressed: Boolean = StateSet.stateSetMatches(pressedState, state)
            val changed: Boolean = pressed != newPressed
            pressed = newPressed
            // Returning true tells the caller that the appearance changed and needs a redraw.
            if (changed) true else super.onStateChange(state)
        }
    }

    override fun setAlpha(i: Int) {

    }

    override fun setColorFilter(colorFilter: ColorFilter?) {

    }

    companion object {

        @JvmStatic

        fun createWithRadius(fillColor: Int, radius: Float): RoundedDrawable {
            return RoundedDrawable(null, fillColor).apply {
                // Overrides the 5 px default that a null context gives.
                this.radius = radius
            }
        }

        @JvmStatic

        fun createPill(fillColor: Int): RoundedDrawable {
            return RoundedDrawable(null, fillColor).apply {
                // The radius stays 5 px until the first bounds change sets it to half the height.
                this.pill = true
            }
        }

        @JvmStatic

        fun createRounded(radius: Float): RoundedDrawable {
            // With fill 0, nothing is drawn unless a strokeColor is set later.
            return RoundedDrawable(null, 0x00000000).apply {
                this.radius = radius
            }
        }
    }
}
