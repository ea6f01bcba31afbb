package app.calendar.render

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.calendar.base.CalendarDay
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.util.Calendar

/** The month grid draws the selection on today's cell half-transparent, so the day's text shows through it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DayCellRendererTest {

    @Test
    fun todaysSelectionIsHalfTransparent() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val renderer = DayCellRenderer(activity)
        val now = Calendar.getInstance()
        val today = CalendarDay.of(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH))
        renderer.showMonth(today.year, today.month, emptyMap())
        renderer.selected = today
        renderer.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        renderer.layout(0, 0, renderer.measuredWidth, renderer.measuredHeight)

        val alphas = mutableListOf<Int>()
        val canvas = object : Canvas(Bitmap.createBitmap(renderer.width, renderer.height, Bitmap.Config.ARGB_8888)) {
            override fun drawRoundRect(rect: RectF, rx: Float, ry: Float, paint: Paint) {
                alphas.add(paint.alpha)
                super.drawRoundRect(rect, rx, ry, paint)
            }
        }
        renderer.draw(canvas)

        // The selection is drawn first, before today's cell.
        assertEquals(127, alphas.first())
    }
}
