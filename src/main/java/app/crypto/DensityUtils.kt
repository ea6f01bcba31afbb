/*
 * Converts between pixel units and measures views outside a layout pass. Every conversion reads
 * Resources.getSystem(), so it uses the device's default density and font scale, not any per-app
 * configuration override. The px, dp and sp helpers round by adding 0.5 before truncating to Int.
 */
package app.crypto

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup

object DensityUtils {

    // Unit codes follow TypedValue: 0 px, 1 dip, 2 sp, 3 pt, 4 in, 5 mm
    fun convertUnit(value: Float, unit: Int): Float {
        val metrics = Resources.getSystem().displayMetrics
        var result = value
        // Unit codes outside 0..5 yield 0.
        when (unit) {
            0 -> { /* unchanged */ }
            1 -> result *= metrics.density
            2 -> result *= metrics.scaledDensity
            // There are 72 points per inch, so 36pt at xdpi 320 gives 160px.
            3 -> result = result * metrics.xdpi * (1.0f / 72)
            4 -> result *= metrics.xdpi
            // 0.03937008 inches per millimetre, so 10mm at xdpi 320 gives about 126px.
            5 -> result = result * metrics.xdpi * 0.03937008f
            else -> result = 0f
        }
        return result
    }

    fun spToPx(value: Float): Int {
        val density = Resources.getSystem().displayMetrics.scaledDensity
        // For example, 14sp at scaledDensity 2.625 gives 36.75 + 0.5, which truncates to 37px.
        return (value * density + 0.5f).toInt()
    }

    fun dpToPx(dp: Float): Int {
        val density = Resources.getSystem().displayMetrics.density
        return (dp * density + 0.5f).toInt()
    }

    fun pxToSp(px: Float): Int {
        val density = Resources.getSystem().displayMetrics.scaledDensity
        return (px / density + 0.5f).toInt()
    }

    fun pxToDp(px: Float): Int {
        val density = Resources.getSystem().displayMetrics.density
        return (px / density + 0.5f).toInt()
    }

    fun getViewWidth(view: View): Int {
        return measureView(view)[0]
    }

    fun measureView(view: View): IntArray {
        // A view that was never attached has no layoutParams, so it is measured as match-parent
        // width and wrap-content height.
        val params = view.layoutParams ?: ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The parent spec is 0 (UNSPECIFIED, size 0) with no padding, so MATCH_PARENT and
        // WRAP_CONTENT both become unspecified width, while a fixed width becomes EXACTLY that
        // size.
        val childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, params.width)
        val height = params.height
        // Only a positive fixed height is enforced; MATCH_PARENT (-1), WRAP_CONTENT (-2) and 0
        // measure unbounded.
        val childHeightSpec = if (height > 0) {
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        } else {
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        }
        view.measure(childWidthSpec, childHeightSpec)
        // Each call remeasures the view, so getViewWidth and getViewHeight each run a full
        // measure.
        return intArrayOf(view.measuredWidth, view.measuredHeight)
    }

    fun getViewHeight(view: View): Int {
        return measureView(view)[1]
    }
}
