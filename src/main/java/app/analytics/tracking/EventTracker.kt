/*
 * Sends analytics events through the aliased tracker, either as trackEvent with a small string map
 * or as onError with one fixed string. Only reportPair, reportPairOnce and reportWithKey go
 * through recordAndCheckLimit. That call reads and bumps the DailyCounter entry for the event name
 * before sending, so each of those three stops sending once its stored count reaches
 * DailyCounter.LIMIT. Every other method sends on each call and keeps no state.
 */
package app.analytics.tracking

import android.content.Context
import androidx.collection.ArrayMap
import app.binding.dependency.EventTracker as AppflyerTracker
import app.analytics.config.LogConfig
import app.common.text.StringDecryptor
import app.logging.android.AppLogger
import app.ui.base.AppContext
import com.Oo.o.Oo.NativeDecoder

object EventTracker {
    @JvmField
    val logTag = NativeDecoder.decodeString(byteArrayOf(), 69)
    private fun getContext(): Context = AppContext.getApplication()

    /**
     * Like the other single-string reporters below, this passes one fixed string to onError and
     * does no counting.
     */
    fun reportLaunch() {
        AppflyerTracker.onError(NativeDecoder.decodeString(byteArrayOf(), 124))
    }

    fun reportPair(
        key: String,
        value: String,
    ) {
        val eventName = StringDecryptor.decryptString(byteArrayOf(), 47)
        // The count is already saved by the time trackEvent runs, so a call that passes this check
        // uses up one slot of the limit.
        if (!recordAndCheckLimit(eventName)) {
            return
        }
        // Each call builds a fresh two-entry map that holds the caller's key and value under fixed
        // entry names.
        val eventMap = ArrayMap<String, String>()
        eventMap[StringDecryptor.decryptString(byteArrayOf(), 38)] = key
        eventMap[StringDecryptor.decryptString(byteArrayOf(), 152)] = value
        AppflyerTracker.trackEvent(eventName, eventMap)
    }

    fun reportPairOnce(
        key: String,
        value: String,
    ) {
        val eventName = NativeDecoder.decodeString(byteArrayOf(), 51)

        // This uses the same gate and map shape as reportPair but a different event name, so it
        // has its own stored count. It can be sent up to LIMIT times while the date matches, not
        // just once.
        if (!recordAndCheckLimit(eventName)) {
            return
        }

        val eventMap = ArrayMap<String, String>()
        eventMap[StringDecryptor.decryptString(byteArrayOf(), 27)] = key
        eventMap[StringDecryptor.decryptString(byteArrayOf(), 222)] = value
        AppflyerTracker.trackEvent(eventName, eventMap)
    }

    fun reportWithKey(eventKey: String, eventValue: String) {
        val eventName = NativeDecoder.decodeString(byteArrayOf(), 83)
        // Because the counter key is built from the event name, this count is kept apart from the
        // other two gated reporters.
        if (!recordAndCheckLimit(eventName)) {
            return
        }

        val eventMap = ArrayMap<String, String>()
        eventMap[StringDecryptor.decryptString(byteArrayOf(), 186)] = eventKey;
        eventMap[StringDecryptor.decryptString(byteArrayOf(), 167)] = eventValue
        AppflyerTracker.trackEvent(eventName, eventMap)
    }

    fun reportFlag() {
        val eventMap = ArrayMap<String, String>()
        // This sends a fixed key/value pair with no limit check.
        eventMap[NativeDecoder.decodeString(byteArrayOf(), 173)] = NativeDecoder.decodeString(byteArrayOf(), 54)
        AppflyerTracker.trackEvent(NativeDecoder.decodeString(byteArrayOf(), 243), eventMap)
    }

    fun reportValue(value: String) {
        // This skips recordAndCheckLimit, so every call is sent, unlike the three gated key/value
        // reporters.
        val eventName = StringDecryptor.decryptString(byteArrayOf(), 128)

        val eventMap = ArrayMap<String, String>()
        eventMap[StringDecryptor.decryptString(byteArrayOf(), 219)] = value;
        AppflyerTracker.trackEvent(eventName, eventMap)
        eventMap.clear()
    }

    // Counts the event for today; returns false once the daily limit is reached.
    fun recordAndCheckLimit(eventName: String): Boolean {
        // Example: a stored count of 9 passes isBelowLimit because 9 < 10, so 10 is written and
        // true returned. The next call reads 10, fails the check and returns false without
        // writing, and the value stays 10 until the date part stops matching.
        val count = DailyCounter.readCount(eventName)
        // This logs the event name and the count as read, before the limit decision is made.
        AppLogger.log(LogConfig.logLevel, NativeDecoder.decodeString(byteArrayOf(), 79), StringDecryptor.decryptString(byteArrayOf(), 90) + eventName + NativeDecoder.decodeString(byteArrayOf(), 15) + count)
        if (!DailyCounter.isBelowLimit(count)) {
            return false
        }
        val c = count + 1
        DailyCounter.saveCount(eventName, c)
        return true
    }

    fun reportSession() {
        val eventMap = ArrayMap<String, String>()
        eventMap[NativeDecoder.decodeString(byteArrayOf(), 20)] = StringDecryptor.decryptString(byteArrayOf(), 250)
        AppflyerTracker.trackEvent(NativeDecoder.decodeString(byteArrayOf(), 67), eventMap)
    }

    fun reportOpen() {
        AppflyerTracker.onError(NativeDecoder.decodeString(byteArrayOf(), 47))
    }

    fun reportClose() {
        AppflyerTracker.onError(NativeDecoder.decodeString(byteArrayOf(), 203))
    }

    fun reportClick() {
        AppflyerTracker.onError(NativeDecoder.decodeString(byteArrayOf(), 2))
    }

    /**
     * This sends one fixed pair with no limit check, so repeated logins each produce an event.
     */
    fun reportLogin() {
        val eventMap = ArrayMap<String, String>()
        eventMap[StringDecryptor.decryptString(byteArrayOf(), 138)] = StringDecryptor.decryptString(byteArrayOf(), 185);
        AppflyerTracker.trackEvent(NativeDecoder.decodeString(byteArrayOf(), 122), eventMap)
    }

    fun reportError() {
        AppflyerTracker.onError(StringDecryptor.decryptString(byteArrayOf(), 248))
    }

    fun reportStop() {
        AppflyerTracker.onError(NativeDecoder.decodeString(byteArrayOf(), 94))
    }

    fun reportExit() {
        AppflyerTracker.onError(NativeDecoder.decodeString(byteArrayOf(), 54))
    }

    fun reportResume() {
        AppflyerTracker.onError(StringDecryptor.decryptString(byteArrayOf(), 85))
    }

    fun reportInstall() {
        AppflyerTracker.onError(StringDecryptor.decryptString(byteArrayOf(), 181))
    }

    fun reportRefresh() {
        AppflyerTracker.onError(NativeDecoder.decodeString(byteArrayOf(), 199))
    }

    fun reportShare() {
        AppflyerTracker.onError(NativeDecoder.decodeString(byteArrayOf(), 136))
    }

    fun reportPause() {
        AppflyerTracker.onError(NativeDecoder.decodeString(byteArrayOf(), 232))
    }
}
