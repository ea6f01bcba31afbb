/*
 * Saves a Timestamp as one preferences string through PrefsFacade and rebuilds it later.
 * saveRecord joins duration, wallClock and elapsedRealtime with '|' in that order. parseRecord
 * splits the string in the same order. parseRecord returns null when the stored value is empty,
 * lacks exactly three fields, or holds a field that is not a long. Each step is logged through
 * AppLogger.
 */
package app.timesync

import app.common.text.StringDecryptor
import app.logging.android.AppLogger
import app.prefs.store.PrefsFacade
import com.Oo.o.Oo.NativeDecoder

object TimeSyncStore {
    private val logTag = NativeDecoder.decodeString(byteArrayOf(125, -26, 29, -37, -63, 100, 117, -10), 241)
    @JvmField
    val cacheKey = StringDecryptor.decryptString(byteArrayOf(), 220)
    @JvmField
    val storeName = NativeDecoder.decodeString(byteArrayOf(-64, 84, -70, 21, 54, -44, 74, -50), 108)
    @JvmField
    val storeKey = StringDecryptor.decryptString(byteArrayOf(), 64)

    /**
     * Returns null rather than throwing on any malformed input, so callers only need a null check.
     */
    fun parseRecord(key: String): Timestamp? {
        AppLogger.debug(NativeDecoder.decodeString(byteArrayOf(29, 9, -17, -51, 116, -63, 14, 36, -54, 125, -14, -7, -117, 125, 50, -85, 48, 104, 11, 23, 125, -15), 114), NativeDecoder.decodeString(byteArrayOf(), 204) + key)
        // The empty-string default makes a missing key take the same early-return path as an empty
        // stored value.
        val raw = PrefsFacade.getString(key, "")
        AppLogger.debug(StringDecryptor.decryptString(byteArrayOf(105, 21, -120, -73, 56), 20), NativeDecoder.decodeString(byteArrayOf(112, -86, -105, -112, -72, 25, -101, 1, 124, 12, -106, -35, -125, 73, 61, 123, 45), 17) + raw)
        if (raw.isEmpty()) {
            AppLogger.debug(NativeDecoder.decodeString(byteArrayOf(-30, -61, -112, -56, -86, 54, -62, -24, 1, -13, -90, -52, -35, 60, -107, -67, -5), 118), StringDecryptor.decryptString(byteArrayOf(36, 75, 67, 79, -128, -57, 79, -121, -13, -98, -100, -118, -7, -37, 60, -121, -122, 82, -77, -113, -99, 84, -96, 75, 104, -25, -23, -8, 25), 219))
            return null
        }
        // For example, "5|10|15" gives three parts. "5|10" gives two and "1|2|3|4" gives four, and
        // both return null. "5|10|" gives three parts whose last is empty, and that part then
        // fails the numeric check below.
        val parts = raw.split("|")
        if (parts.size != 3) {
            AppLogger.debug(NativeDecoder.decodeString(byteArrayOf(-89, -111, -39, 4, -7, -71, -18, -62), 21), NativeDecoder.decodeString(byteArrayOf(-56, 115, 15, 22, 30, -70, 46, 105, 69, -114, 41, -3, 68), 234) + parts.size + StringDecryptor.decryptString(byteArrayOf(36, -81, -7, 35, -42, 94, -1, -84, -80, -99, 79, 125, -52, 49), 96))
            return null
        }
        // The part positions must match the field order saveRecord writes. Swapping them would
        // silently mix up the clocks.
        val monotonicTimestamp = parts[0].toLongOrNull()
        val timeStamp = parts[1].toLongOrNull()
        val basis = parts[2].toLongOrNull()
        // A single unparseable part rejects the whole record, so no partly filled Timestamp is
        // ever returned.
        if (monotonicTimestamp == null || timeStamp == null || basis == null) {
            AppLogger.debug(NativeDecoder.decodeString(byteArrayOf(-29, -3, 13, -110, 79, 25, 51, -59, 28, 83, 89, -26, 105, -60, -102, 127, -23, 54, 72, 80, 117), 152), NativeDecoder.decodeString(byteArrayOf(-69, 11, 66, -15, -70, -27, -122, 31, 84, 28, -76, 86, -54), 197))
            return null
        }
        val newRecord = Timestamp()
        newRecord.duration = monotonicTimestamp
        newRecord.wallClock = timeStamp
        newRecord.elapsedRealtime = basis
        AppLogger.debug(NativeDecoder.decodeString(byteArrayOf(-17, -24, -58, -116), 80), NativeDecoder.decodeString(byteArrayOf(-7, -12, -43, -128, 30, -28, 85, -72, 19, 64, -59, -46, 29, -119, -102, 5, -21, -74, -64, 110, 0, 111, -63, -5, -5), 94) + newRecord)
        return newRecord
    }

    fun saveRecord(key: String, value: Timestamp): Boolean {
        AppLogger.debug(NativeDecoder.decodeString(byteArrayOf(-103, 103, 6, -28, 13, 108, 40, -12, 91, -41, 41), 206), StringDecryptor.decryptString(byteArrayOf(75, 67, 98, -75, -6, 58, -17, 113, -31, -105, -89, -45, -80, 84, 18, 30, 31), 70) + key + NativeDecoder.decodeString(byteArrayOf(-110, -12, -114, -2, 66, 113, 47, -109), 253) + value)
        // Stored as the three values joined by '|', read back by parseRecord
        PrefsFacade.putString(key, "${value.duration}|${value.wallClock}|${value.elapsedRealtime}")
        // Always returns true. The preference write's outcome is not checked.
        return true
    }
}
