/*
 * Runs a subclass's onTimeout once after a given delay on a launched coroutine. The single pending
 * Job is kept in one field, so scheduling again or cancelling replaces or clears it.
 */
package app.ads.phase

import app.async.CoroutineLauncher
import app.common.text.StringDecryptor
import app.config.store.ConfigStore
import app.logging.android.AppLogger
import com.Oo.o.Oo.NativeDecoder
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

abstract class DelayedTimer {
    private var job: Job? = null

    companion object {
        @JvmField
        val TAG = StringDecryptor.decrypt(byteArrayOf(), 51)
    }

    // Called once the scheduled delay has elapsed.
    abstract fun onTimeout()

    fun cancelJob() {
        // With nothing pending, this returns without logging or cancelling.
        if (job == null) return

        AppLogger.log(
            ConfigStore,
            StringDecryptor.decrypt(byteArrayOf(), 239),
            NativeDecoder.decode(byteArrayOf(), 136)
        )
        job?.cancel()
        job = null
    }

    fun scheduleTimeout(timeoutMs: Long) {
        AppLogger.log(
            ConfigStore,
            NativeDecoder.decode(byteArrayOf(), 18),
            NativeDecoder.decode(byteArrayOf(), 174) + timeoutMs
        )
        // Any earlier pending timeout is cancelled first, so at most one is outstanding. A zero or
        // negative delay therefore only cancels and schedules nothing.
        job?.cancel()

        if (timeoutMs <= 0) return
        job = CoroutineLauncher.launch {
            delay(timeoutMs)
            AppLogger.log(
                ConfigStore,
                NativeDecoder.decode(byteArrayOf(), 173),
                StringDecryptor.decrypt(byteArrayOf(), 171)
            )
            // This runs only if the Job was not cancelled during the delay.
            onTimeout()
        }
    }
}
