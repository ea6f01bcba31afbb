/*
 * Holds one snapshot: a server time in duration plus the wall clock and elapsed realtime at
 * capture. isFresh judges whether the device clock still agrees with elapsed time, and getAge
 * reports how long ago the snapshot was taken, preferring the current server time.
 */
package app.timesync

import android.os.SystemClock
import app.common.text.StringDecryptor
import app.crypto.StringStore
import app.logging.android.AppLogger
import com.Oo.o.Oo.NativeDecoder

class Timestamp {

    var duration: Long = 0L
    var wallClock: Long = 0L
    var elapsedRealtime: Long = 0L

    // Trusted once a server time is set, otherwise only while wall clock and
    // elapsed realtime have advanced by nearly the same amount.
    val isFresh: Boolean
        get() {
            if (duration > 0L) {
                return true
            }
            // Wall clock advanced by 60,500 ms while elapsed realtime advanced by 60,000 gives a
            // 500 ms gap, so fresh; a manual clock change of an hour gives a large gap and false.
            val drift = System.currentTimeMillis() - wallClock
            val boot = SystemClock.elapsedRealtime() - elapsedRealtime
            AppLogger.log(StringStore, StringDecryptor.decryptString(byteArrayOf(), 248), NativeDecoder.decodeString(byteArrayOf(), 18) + drift + StringDecryptor.decryptString(byteArrayOf(), 34) + boot)
            return kotlin.math.abs(drift - boot) < 1000L
        }

    fun getAge(): Long {
        val serverNow = TimeSync.getInstance().serverTime
        // Server time 1,060,000 against duration 1,000,000 gives 60,000.
        return if (serverNow > duration) {
            serverNow - duration
        } else if (isFresh) {
            System.currentTimeMillis() - wallClock
        } else {
            // No server time ahead and an unreliable device clock leave no usable age.
            0L
        }
    }

    override fun toString(): String = StringDecryptor.decryptString(byteArrayOf(), 137) + duration + StringDecryptor.decryptString(byteArrayOf(), 155) + wallClock + NativeDecoder.decodeString(byteArrayOf(), 178) + elapsedRealtime + ")"

    companion object {
        val LOG_TAG = NativeDecoder.decodeString(byteArrayOf(), 1)
    }
}
