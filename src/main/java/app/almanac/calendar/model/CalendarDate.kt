/*
 * Immutable date value with a 1-based month and a weekday in which 0 is Sunday, built from a
 * java.util.Calendar by fromCalendar; equals and hashCode cover all four fields.
 */
package app.almanac.calendar.model

import app.common.text.StringDecryptor
import java.util.Calendar

// 日期（year, month, day, weekday）四元组
class CalendarDate(val year: Int, val month: Int, val day: Int, val weekday: Int) {

    /**
     * weekday is compared too, so two objects with the same date but different weekday values are
     * unequal; the constructor never checks that weekday fits the date.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CalendarDate) return false
        if (year != other.year) return false
        if (month != other.month) return false
        if (day != other.day) return false
        return weekday == other.weekday
    }

    override fun hashCode(): Int {
        var result = year.hashCode()
        result = 31 * result + month.hashCode()
        result = 31 * result + day.hashCode()
        result = 31 * result + weekday.hashCode()
        return result
    }

    override fun toString(): String {
        return "${StringDecryptor.decryptString(byteArrayOf(), 5)}$year${StringDecryptor.decryptString(byteArrayOf(), 161)}$month${StringDecryptor.decryptString(byteArrayOf(), 67)}$day${StringDecryptor.decryptString(byteArrayOf(), 85)}$weekday)"
    }

    companion object {
        /**
         * The default argument is evaluated on each call, so it gives the current moment; e.g. a
         * Calendar on Wednesday 5 March has MONTH 2 and DAY_OF_WEEK 4, which give month 3 and
         * weekday 3.
         */
        fun fromCalendar(calendar: Calendar = Calendar.getInstance()): CalendarDate {
            return CalendarDate(
                year = calendar.get(Calendar.YEAR),
                // Calendar.MONTH is 0-based
                month = calendar.get(Calendar.MONTH) + 1,
                day = calendar.get(Calendar.DAY_OF_MONTH),
                // 0 = Sunday
                weekday = calendar.get(Calendar.DAY_OF_WEEK) - 1,
            )
        }
    }

}
