package app.calendar.base

import android.icu.text.SimpleDateFormat
import android.icu.util.ChineseCalendar
import android.icu.util.ULocale
import java.util.Calendar

/** One day of the month calendar: its date, the scheme (badge text and colour) marked on it, and its lunar date. */
class CalendarDay {
    var year = 0
    var month = 0
    var day = 0
    /** 0 = Sunday. */
    var weekday = 0
    var color = 0
    var scheme = ""
    var text = ""
    var url = ""
    var holiday = ""
    var eventText = ""
    var lunarText = ""
    var isToday = false
    /** The lunar date of this day. */
    var dayInfo: CalendarDay? = null

    val type: String get() = scheme
    val markerColor: Int get() = color
    val isMarked: Boolean get() = scheme.isNotEmpty()
    val number: Int get() = month
    val dayNumber: Int get() = day
    val isHighlighted: Boolean get() = weekday == 0 || weekday == 6
    val subLabel: String get() = holiday.ifEmpty { eventText.ifEmpty { lunarText } }

    fun isSameDay(other: CalendarDay?): Boolean =
        other != null && other.year == year && other.month == month && other.day == day

    /** The key of the scheme map: yyyyMMdd. */
    override fun toString(): String =
        year.toString() + (if (month < 10) "0$month" else "$month") + (if (day < 10) "0$day" else "$day")

    companion object {
        private val lunarLocale = ULocale("zh@calendar=chinese;numbers=hanidays")
        /** Lunar day names, and the month name on a lunar month's first day. */
        private val lunarDayFormat by lazy { SimpleDateFormat("d", lunarLocale) }
        private val lunarMonthFormat by lazy { SimpleDateFormat("MMM", lunarLocale) }

        /** The day of the given date, with its weekday, today's flag and lunar date filled in. */
        fun of(year: Int, month: Int, day: Int): CalendarDay {
            val date = Calendar.getInstance().apply { clear(); set(year, month - 1, day) }
            val today = Calendar.getInstance()
            val lunar = ChineseCalendar(date.time)
            return CalendarDay().also {
                it.year = year
                it.month = month
                it.day = day
                it.weekday = date.get(Calendar.DAY_OF_WEEK) - 1
                it.isToday = today.get(Calendar.YEAR) == year && today.get(Calendar.MONTH) == month - 1 &&
                    today.get(Calendar.DAY_OF_MONTH) == day
                val lunarDay = lunar.get(ChineseCalendar.DAY_OF_MONTH)
                it.lunarText = (if (lunarDay == 1) lunarMonthFormat else lunarDayFormat).format(date.time)
                it.dayInfo = CalendarDay().apply {
                    this.year = lunar.get(ChineseCalendar.EXTENDED_YEAR) - 2637
                    this.month = lunar.get(ChineseCalendar.MONTH) + 1
                    this.day = lunarDay
                    this.weekday = it.weekday
                }
            }
        }
    }
}
