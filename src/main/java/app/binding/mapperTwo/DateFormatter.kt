/*
 * Formats a millisecond timestamp as text using a caller-given pattern with the default locale and
 * time zone.
 */
package app.binding.mapperTwo

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 日期格式化工具。
 */
object DateFormatter {
    val instance: DateFormatter get() = this


    /**
     * 把毫秒时间戳按指定格式转成字符串。
     */
    fun format(timestamp: Long, pattern: String): String {
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(timestamp))
    }
}
