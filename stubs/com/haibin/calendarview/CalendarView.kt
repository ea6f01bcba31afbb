// Stand-in for the month calendar view of com.haibin:calendarview (not served on Maven Central): the members
// the app calls, under the names it calls them. It shows one month through the app's BaseCellRenderer, keeps
// the selected day within the range, marks the scheme days and reports selection and month changes.
package com.haibin.calendarview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.calendar.base.BaseCellRenderer
import app.calendar.base.CalendarDay
import java.util.Calendar

class CalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /** Selection listener: a day out of the range, or a day selected (by a tap when isClick). */
    interface ooOOOooo {
        fun oOO0oOoO(calendar: CalendarDay?)
        fun o0O0oo(calendar: CalendarDay?, isClick: Boolean)
    }

    fun interface OnMonthChangeListener {
        fun onMonthChange(year: Int, month: Int)
    }

    private var monthView: BaseCellRenderer? = null
    private var selectListener: ooOOOooo? = null
    private var monthChangeListener: OnMonthChangeListener? = null
    private var schemes: Map<String, CalendarDay> = emptyMap()
    private var minDate = 19000101
    private var maxDate = 21001231
    private val today = Calendar.getInstance()
    private var selected: CalendarDay = CalendarDay.of(getCurYear(), getCurMonth(), getCurDay())

    fun setMonthView(cls: Class<*>) {
        removeAllViews()
        val view = cls.getConstructor(Context::class.java).newInstance(context) as BaseCellRenderer
        view.onDayClick = { day -> select(day, true) }
        monthView = view
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        showSelected()
    }

    /** Sets the range of days that may be selected. */
    fun oO00OOO0(minYear: Int, minMonth: Int, minDay: Int, maxYear: Int, maxMonth: Int, maxDay: Int) {
        minDate = minYear * 10000 + minMonth * 100 + minDay
        maxDate = maxYear * 10000 + maxMonth * 100 + maxDay
    }

    fun setOnCalendarSelectListener(listener: ooOOOooo?) {
        selectListener = listener
    }

    fun setOnMonthChangeListener(listener: OnMonthChangeListener?) {
        monthChangeListener = listener
    }

    fun getCurYear(): Int = today.get(Calendar.YEAR)

    fun getCurMonth(): Int = today.get(Calendar.MONTH) + 1

    fun getCurDay(): Int = today.get(Calendar.DAY_OF_MONTH)

    fun getSelectedCalendar(): CalendarDay = selected

    fun setSchemeDate(map: Map<String, CalendarDay>) {
        schemes = map
        showSelected()
    }

    /** Scrolls to the given day and selects it. */
    fun ooOOOooo(year: Int, month: Int, day: Int) {
        select(CalendarDay.of(year, month, day), false)
    }

    private fun select(day: CalendarDay, isClick: Boolean) {
        val date = day.year * 10000 + day.month * 100 + day.day
        if (date < minDate || date > maxDate) {
            selectListener?.oOO0oOoO(day)
            return
        }
        val monthChanged = day.year != selected.year || day.month != selected.month
        selected = day
        showSelected()
        if (monthChanged) monthChangeListener?.onMonthChange(day.year, day.month)
        selectListener?.o0O0oo(day, isClick)
    }

    private fun showSelected() {
        val view = monthView ?: return
        schemes[selected.toString()]?.let {
            selected.scheme = it.scheme
            selected.color = it.color
        }
        view.selected = selected
        view.showMonth(selected.year, selected.month, schemes)
    }
}
