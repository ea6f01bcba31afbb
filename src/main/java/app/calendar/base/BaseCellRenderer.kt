/*
 * showMonth builds the 42 days and invalidates the view. onDraw then sizes the cells from the
 * view's size, computes one text baseline, and has the subclass draw each day in the order
 * selection, highlight, cell. The cell sizes are written only in onDraw, so touches before the
 * first draw are ignored. onTouchEvent maps a lifted finger back onto the same 7 by 6 grid and
 * reports the day through onDayClick.
 */
package app.calendar.base

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.MotionEvent
import android.view.View
import java.util.Calendar

/**
 * The month grid of the calendar: six weeks from Sunday, one cell a day. A subclass draws each cell,
 * the scheme marked on a day and the selection.
 */
abstract class BaseCellRenderer(context: Context) : View(context) {

    /** Cell width and height. */
    @JvmField var adCardView = 0
    @JvmField var sessionLive = 0
    /** Text baseline from a cell's top. */
    @JvmField var AdPrefs = 0f

    /** Day number and sub label paints: this month, other months, today. */
    @JvmField val getItemValue = textPaint(16f, Color.rgb(0x33, 0x33, 0x33))
    @JvmField val mainHandler = textPaint(16f, Color.rgb(0xBB, 0xBB, 0xBB))
    @JvmField val createdAt = textPaint(10f, Color.rgb(0x99, 0x99, 0x99))
    @JvmField val AppHolder = textPaint(10f, Color.rgb(0xBB, 0xBB, 0xBB))
    @JvmField val CACHE_TTL_MILLIS = textPaint(16f, Color.rgb(0xE5, 0x39, 0x35))
    @JvmField val getMessageDataValue = textPaint(10f, Color.rgb(0xE5, 0x39, 0x35))

    var year = 0
        private set
    var month = 0
        private set
    var days: List<CalendarDay> = emptyList()
        private set
    var selected: CalendarDay? = null
    var onDayClick: ((CalendarDay) -> Unit)? = null

    private fun textPaint(sp: Float, color: Int) = Paint().apply {
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
        // textSize is in pixels, so the sp size is scaled by the font scale. For example, 16sp at
        // a scaledDensity of 3 gives 48px.
        textSize = sp * context.resources.displayMetrics.scaledDensity
        this.color = color
    }

    /** Lays out the given month, marking the days found in the scheme map (keyed yyyyMMdd). */
    fun showMonth(year: Int, month: Int, schemes: Map<String, CalendarDay>) {
        this.year = year
        this.month = month
        // clear() drops the current time of day. Calendar months are 0-based, which is why month -
        // 1 is used.
        val first = Calendar.getInstance().apply { clear(); set(year, month - 1, 1) }
        // Steps back to the Sunday on or before the 1st. DAY_OF_WEEK is 1 for Sunday, so a month
        // that starts on a Wednesday (4) moves back 3 days.
        first.add(Calendar.DAY_OF_MONTH, -(first.get(Calendar.DAY_OF_WEEK) - 1))
        // 42 cells make 6 rows of 7. A 31-day month that starts on a Saturday needs 6 + 31 = 37
        // cells, so 42 fits any month.
        days = List(42) {
            val day = CalendarDay.of(first.get(Calendar.YEAR), first.get(Calendar.MONTH) + 1, first.get(Calendar.DAY_OF_MONTH))
            // Only the scheme and colour are copied from the marked entry. The day keeps its own
            // lunar and today fields.
            schemes[day.toString()]?.let { marked ->
                day.scheme = marked.scheme
                day.color = marked.color
            }
            first.add(Calendar.DAY_OF_MONTH, 1)
            day
        }
        invalidate()
    }

    open fun updateTextSize() {}

    abstract fun drawHighlight(canvas: Canvas, day: CalendarDay, startX: Int, startY: Int)

    abstract fun drawSelection(canvas: Canvas, day: CalendarDay, startX: Int, startY: Int, isCurrentMonth: Boolean): Boolean

    abstract fun drawCell(canvas: Canvas, day: CalendarDay, startX: Int, startY: Int, isCurrentMonth: Boolean, isSelected: Boolean)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // The height is fixed at 6 rows of 56dp whatever the height spec says, while the width
        // takes what the parent offers.
        setMeasuredDimension(width, (6 * 56 * resources.displayMetrics.density).toInt())
    }

    override fun onDraw(canvas: Canvas) {
        if (days.isEmpty()) return
        // Integer division leaves a few pixels spare. For example, a width of 1080 gives 154px
        // columns and 2px left over at the right.
        adCardView = width / 7
        sessionLive = height / 6
        val metrics = getItemValue.fontMetrics
        // The metrics of the day-number paint set this baseline for every cell, including the
        // labels drawn with other paints.
        AdPrefs = sessionLive / 2 - metrics.descent + (metrics.bottom - metrics.top) / 2
        // Runs after the cell sizes are known, so a subclass can size its text to the cell.
        updateTextSize()
        days.forEachIndexed { index, day ->
            val x = index % 7 * adCardView
            val y = index / 7 * sessionLive
            val isCurrentMonth = day.month == month
            val isSelected = day.isSameDay(selected)
            // The selection is drawn first, so the highlight and the cell text land on top of it.
            if (isSelected) drawSelection(canvas, day, x, y, isCurrentMonth)
            if (day.isMarked) drawHighlight(canvas, day, x, y)
            drawCell(canvas, day, x, y, isCurrentMonth, isSelected)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only a finger lift counts, and only after onDraw has set cell sizes above zero.
        if (event.action == MotionEvent.ACTION_UP && adCardView > 0 && sessionLive > 0) {
            // coerceIn moves a lift in the spare pixels onto the edge cell. For example, x = 1079
            // with 154px columns gives 7, which becomes 6.
            val column = (event.x / adCardView).toInt().coerceIn(0, 6)
            val row = (event.y / sessionLive).toInt().coerceIn(0, 5)
            days.getOrNull(row * 7 + column)?.let { onDayClick?.invoke(it) }
            performClick()
        }
        // Returning true for every event, including the down, keeps the later moves and the lift
        // coming to this view.
        return true
    }

    override fun performClick(): Boolean = super.performClick()
}
