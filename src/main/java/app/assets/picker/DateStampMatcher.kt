/*
 * Reports whether a stamp equals today's date, formatted in the default locale and wrapped in
 * StringDecoder's prefix and suffix; only an exact match passes.
 */
package app.assets.picker

import app.text.strings.stamp.config.StringDecoder
import com.Oo.o.Oo.NativeDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateStampMatcher {
    fun isStampedToday(stamp: String): Boolean {
		val today = SimpleDateFormat(NativeDecoder.decodeString(byteArrayOf(), 194), Locale.getDefault()).format(Date())
		return stamp == StringDecoder.prefix()+today+StringDecoder.suffix()
    }
}
