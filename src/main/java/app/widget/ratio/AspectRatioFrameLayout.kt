/*
 * Shows one content view at a fixed design size, scaled to fill the available width, when
 * attachContent sets mode 4 and positive ratio dimensions. measureScaled derives the scale from
 * the measured width and sets this layout's height to keep the proportions. layoutScaled then lays
 * the child out at its design size, centered in the content area, and applies the scale. In any
 * other case, measuring and layout fall back to FrameLayout.
 */
package app.widget.ratio

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.Oo.o.Oo.NativeDecoder

class AspectRatioFrameLayout : FrameLayout {
    /**
     * Content width divided by ratioWidth; computed in measureScaled, applied in layoutScaled, and
     * reset to 1 by attachContent.
     */
    private var scale = 1f
    private var ratioWidth = 0
    private var ratioHeight = 0
    private var ratioMode = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun attachContent(view: View, ratioWidth: Int, ratioHeight: Int, ratioMode: Int) {
        this.ratioWidth = ratioWidth
        this.ratioHeight = ratioHeight
        this.ratioMode = ratioMode
        this.scale = 1f
        addView(view)
    }

    private fun isRatioReady(): Boolean = ratioMode == 4 && ratioWidth > 0 && ratioHeight > 0

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (isRatioReady()) layoutScaled(left, top, right, bottom)
        else super.onLayout(changed, left, top, right, bottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (isRatioReady()) measureScaled(widthMeasureSpec, heightMeasureSpec)
        else super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    private fun measureScaled(widthSpec: Int, heightSpec: Int) {
        val child = getChildAt(0) ?: return
        val width = getDefaultSize(suggestedMinimumWidth, widthSpec)
        // Example: width 1080 with no padding and ratioWidth 360 gives scale 3.0, so a ratioHeight
        // of 640 gives a measured height of 1920.
        scale = (width - (paddingStart + paddingEnd)).toFloat() / ratioWidth
        val height = (ratioHeight * scale).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(width, height)
        // The child is measured at its unscaled design size; the scale is only applied visually
        // during layout.
        child.measure(
            MeasureSpec.makeMeasureSpec(ratioWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(ratioHeight, MeasureSpec.EXACTLY)
        )
    }

    private fun layoutScaled(left: Int, top: Int, right: Int, bottom: Int) {
        val child = getChildAt(0) ?: return
        // These are this layout's own width and height from its bounds, not the child's.
        val childWidth = right - left
        val childHeight = bottom - top
        val contentWidth = childWidth - paddingStart - paddingEnd
        val contentHeight = childHeight - paddingTop - paddingBottom
        // Half the gap between design size and content area; widening the child's box by it on
        // each side keeps the child at design size, centered where the default pivot scales it.
        // Example: content 1080 and ratioWidth 360 give dx -360, so the child spans 360 to 720.
        val dx = (ratioWidth - contentWidth) / 2
        val dy = (ratioHeight - contentHeight) / 2
        val nl = -dx + paddingStart
        val nt = -dy + paddingTop
        val nr = childWidth + dx - paddingEnd
        val nb = childHeight + dy - paddingBottom
        child.scaleX = scale
        child.scaleY = scale
        child.layout(nl, nt, nr, nb)
    }

    companion object {
        @JvmField
        val encodedTag: String = NativeDecoder.decode(byteArrayOf(), 118)
    }
}
