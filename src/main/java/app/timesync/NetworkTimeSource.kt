/*
 * Gets the current time from the network by connecting to a URL picked at random from a fixed list
 * and reading the server's HTTP Date header. syncTime runs the flow: it fetches that time, reads
 * the device wall clock and elapsed-realtime counter, then hands the Timestamp to cacheRecord.
 * cacheRecord keeps it in memory and persists it through TimeSyncStore. getRecord loads the stored
 * record only while the in-memory one is null.
 */
package app.timesync

import android.os.SystemClock
import app.common.text.StringDecryptor
import app.logging.android.AppLogger
import com.Oo.o.Oo.NativeDecoder
import java.net.HttpURLConnection
import java.net.URL
import kotlin.random.Random

class NetworkTimeSource {

    private val urls = arrayListOf(
        "https://www.baidu.com",
        "https://www.hao123.com",
    )

    /**
     * Holds the last known Timestamp. It is written by cacheRecord and lazily filled by getRecord,
     * and stays null until one of them succeeds.
     */
    private var record: Timestamp? = null

    private fun randomUrl(): String? {
        return urls.randomOrNull(Random.Default)
    }

    private fun cacheRecord(newRecord: Timestamp?) {
        // A null record is ignored, so the previous cached value is kept.
        if (newRecord == null) return
        record = newRecord
        TimeSyncStore.saveRecord(NativeDecoder.decodeString(byteArrayOf(), 70), newRecord)
    }

    private fun fetchNetworkTime(): Long {
        val urlStr = randomUrl()
        AppLogger.debug(NativeDecoder.decodeString(byteArrayOf(111, -74, 65, 72, -37, 17, 4, -3, 21, 101, 12, -41, 0, -28, -85), 41), StringDecryptor.decryptString(byteArrayOf(-93, -66, -31, -77, -87, -59, 40, 93, 104, -108, -46, 18, -42, 116, 0, -3, -97, -112, -48, -102, 53, -92, 88, -21, 58, -65), 185) + urlStr)
        val url = URL(urlStr)
        val conn = url.openConnection()
        if (conn is HttpURLConnection) {
            conn.requestMethod = NativeDecoder.decodeString(byteArrayOf(-123, -124, 115), 46)
        }
        // Both timeouts are 3000 ms. A timeout throws, and syncTime catches it.
        conn.readTimeout = 3000
        conn.connectTimeout = 3000
        conn.connect()
        // URLConnection.getDate gives the Date header in milliseconds since the epoch, or 0 if the
        // header is absent.
        return conn.date
    }

    @Suppress("unused")
    fun getRecord(): Timestamp? {
        if (record == null) record = TimeSyncStore.parseRecord(NativeDecoder.decodeString(byteArrayOf(), 43))
        return record
    }

    suspend fun syncTime(): Long = try {
        val nec = fetchNetworkTime()
        val newRecord = Timestamp()
        newRecord.duration = nec
        newRecord.wallClock = System.currentTimeMillis()
        // Both device clocks are read after the request finishes, so network latency makes them
        // slightly later than the server time.
        newRecord.elapsedRealtime = SystemClock.elapsedRealtime()
        cacheRecord(newRecord)
        nec
    } catch (e: Exception) {
        e.printStackTrace()
        0L
    }

    companion object {
        @JvmField
        val sourceTag = StringDecryptor.decryptString(byteArrayOf(118, 95, 47, -108, 15, -43, 59, -117, 100, -125, -35, 17, -90, 60, -93, -78, -55, 88, -91, 64, 104, 106, -58, -96), 97)
    }
}
