/*
 * Formats and parses dates with SimpleDateFormat in the default locale. It counts calendar days
 * between timestamps by day-of-year arithmetic in the default time zone. The public isToday and
 * daysBetween(date) both go through the private two-timestamp counter and compare against the
 * current time. The format constants are decoded once, when the object is first used.
 */
package app.device.system

import app.common.text.StringDecryptor
import com.Oo.o.Oo.NativeDecoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

object DateUtils {
    @JvmField
    val DATE_FORMAT = StringDecryptor.decryptString(byteArrayOf(-10, 15, -107, -61, 4, -89, 113, -9, 18, -61, 58, -64, -71), 71)
    @JvmField
    val DATE_TIME_FORMAT = NativeDecoder.decodeString(byteArrayOf(-43, -108, 62, -108, 61, 43, 26, 5, 24, 87, 53, 0, -3, -69, 27, 92, -39, 98, 15, -83, -20, -31, -97, 64, 57, ), 153)
    @JvmField
    val TIME_FORMAT = StringDecryptor.decryptString(byteArrayOf(-52, -2, -68, -23, 3, -105, 25, 34, 46), 84)
    @JvmField
    val MONTH_FORMAT = StringDecryptor.decryptString(byteArrayOf(54, -30, -54, -30, 24, -64), 76)
    @JvmField
    val YEAR_FORMAT = StringDecryptor.decryptString(byteArrayOf(-124, -18, -10, -3), 92)
    @JvmField
    val WEEK_FORMAT = StringDecryptor.decryptString(byteArrayOf(-105, 2), 25)

    // Calendar days between two timestamps, regardless of their order.
    private fun daysBetween(date1: Long, date2: Long): Int {
        // Swapping first guarantees year1 <= year2, so the result is never negative.
        var startDate = date1
        var endDate = date2
        if (startDate >= endDate) {
            val temp = startDate
            startDate = endDate
            endDate = temp
        }

        val cal1 = Calendar.getInstance()
        val cal2 = Calendar.getInstance()
        cal1.timeInMillis = startDate
        cal2.timeInMillis = endDate

        val year1 = cal1.get(Calendar.YEAR)
        val year2 = cal2.get(Calendar.YEAR)

        var daysDiff = 0
        // Across years, year1 contributes its remaining days, each full year in between adds 365
        // or 366, and year2 adds its day of year; for example, day 365 of 2023 to day 1 of 2024
        // gives 0 + 1 = 1.
        if (year2 > year1) {
            val dayOfYear1 = cal1.get(Calendar.DAY_OF_YEAR)
            val dayOfYear2 = cal2.get(Calendar.DAY_OF_YEAR)

            for (i in year1..year2) {
                daysDiff += when (i) {
                    year1 -> if (GregorianCalendar().isLeapYear(year1)) 366 - dayOfYear1 else 365 - dayOfYear1
                    year2 -> dayOfYear2
                    else -> if (GregorianCalendar().isLeapYear(i)) 366 else 365
                }
            }
        } else if (year2 == year1) {
            val dayOfYear1 = cal1.get(Calendar.DAY_OF_YEAR)
            val dayOfYear2 = cal2.get(Calendar.DAY_OF_YEAR)
            daysDiff = dayOfYear2 - dayOfYear1
        }

        return daysDiff
    }

    fun parseDate(dateStr: String, format: String): Date? {
        val dateFormat = SimpleDateFormat(format, Locale.getDefault())
        // Any parse failure, including text the pattern does not match, prints the stack trace and
        // yields null instead of throwing.
        return try {
            dateFormat.parse(dateStr)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun formatMillis(timeInMilliis: Long, fomat: String): String {
        return format(Date(timeInMilliis), fomat)
    }

    /**
     * True when the timestamp falls on the current calendar day, whether it is earlier or later
     * than now.
     */
    fun isToday(date: Long): Boolean = daysBetween(date) == 0

    fun daysBetween(date: Long): Int {
        return daysBetween(date, Date().time)
    }

    fun format(date: Date, type: String): String {
        // A new formatter is built on each call because SimpleDateFormat instances are not
        // thread-safe to share.
        val simpleDateFormat = SimpleDateFormat(type, Locale.getDefault())
        return simpleDateFormat.format(date)
    }
}
