/*
 * Static helpers that turn a 1-based year, month and day into a Calendar, its epoch millis or its
 * week of the year, and that map a 0..6 weekday to a display name.
 */
package app.almanac.calendar.util

import app.common.text.StringDecryptor
import com.Oo.o.Oo.NativeDecoder
import java.util.Calendar

/**
 * createCalendar starts from Calendar.getInstance(), so the current time of day stays set and
 * toMillis does not return midnight. A lenient Calendar rolls over out-of-range input, so month 13
 * becomes January of the next year. Week numbering follows the default locale.
 */
object CalendarUtil {

    /**
     * 创建指定日期的 Calendar 实例
     */
    fun createCalendar(year: Int, month: Int, day: Int): Calendar =
        Calendar.getInstance().apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month - 1) // month is 0-based
            set(Calendar.DAY_OF_MONTH, day)
        }

    /**
     * 获取指定日期的毫秒数
     */
    fun toMillis(year: Int, month: Int, day: Int): Long =
        createCalendar(year, month, day).timeInMillis

    /**
     * 获取指定日期的一年中的周数
     */
    fun getWeekOfYear(year: Int, month: Int, day: Int): Int =
        createCalendar(year, month, day).get(Calendar.WEEK_OF_YEAR)

    /**
     * 获取星期名称
     */
    fun getWeekdayName(weekday: Int): String = when (weekday) {
        // Keys follow CalendarDate.weekday, in which 0 is Sunday.
        0 -> StringDecryptor.decryptString(byteArrayOf(), 21)
        1 -> StringDecryptor.decryptString(byteArrayOf(), 0)
        2 -> NativeDecoder.decodeString(byteArrayOf(), 165)
        3 -> NativeDecoder.decodeString(byteArrayOf(), 213)
        4 -> NativeDecoder.decodeString(byteArrayOf(), 98)
        5 -> NativeDecoder.decodeString(byteArrayOf(), 52)
        // Any value outside 0..6, such as 7 or -1, falls through to the else branch.
        6 -> NativeDecoder.decodeString(byteArrayOf(), 249)
        else -> NativeDecoder.decodeString(byteArrayOf(), 209)
    }
}
