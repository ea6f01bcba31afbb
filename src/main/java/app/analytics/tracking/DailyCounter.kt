/*
 * Keeps a per-event count in preferences as one string holding the formatted current date and the
 * count, and a stored count only counts while that date still matches. Callers read with
 * readCount, compare against LIMIT with isBelowLimit, then write the incremented value with
 * saveCount.
 */
package app.analytics.tracking

import app.common.text.StringDecryptor
import app.prefs.store.PrefsFacade
import com.Oo.o.Oo.NativeDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DailyCounter {
    @JvmField
    val keyPrefix: String = StringDecryptor.decryptString(byteArrayOf(), 238)

    /**
     * Only reads and compares, so it records nothing and leaves the stored count unchanged.
     */
    fun isUnderLimit(eventName: String): Boolean {
        return isBelowLimit(readCount(eventName));
    }


    private fun withPrefix(eventName: String): String = NativeDecoder.decodeString(byteArrayOf(), 151) + eventName

    private fun todayDate(): String = SimpleDateFormat(StringDecryptor.decryptString(byteArrayOf(), 157), Locale.getDefault()).format(
        Date()
    )

    // 写入逻辑：将日期和计数作为一个字符串写入
    fun saveCount(eventName: String, newCount: Int): Boolean {
        val key = withPrefix(eventName)
        val value = "${todayDate()}_$newCount"
        PrefsFacade.putString(key, value)
        return true
    }

    // 读取逻辑
    fun readCount(eventName: String): Int {
        val key = withPrefix(eventName)
        val value = PrefsFacade.getString(key, "")
        if (value.isEmpty()) return 0                   // 值为空,直接返回0

        // 解析存储的值，检查日期是否为今天
        val parts = value.split(NativeDecoder.decodeString(byteArrayOf(), 66))
        // The stored value must split into exactly two parts, and the first part must equal the
        // current formatted date. A stale date, a malformed value or a non-numeric count all read
        // as 0, which restarts counting.
        return if (parts.size == 2 && todayDate() == parts[0]) {
            parts[1].toIntOrNull() ?: 0  // 日期是今天，使用存储的计数值
        } else {
            0
        }
    }

    const val LIMIT = 10

    // 检查计数是否低于限制
    fun isBelowLimit(count: Int): Boolean {
        return count < LIMIT
    }
}
