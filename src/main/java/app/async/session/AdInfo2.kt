package app.async.session

import app.common.text.StringDecryptor
import app.logging.Logger2
import app.work.task.ScheduledTask
import com.Oo.o.Oo.NativeDecoder

// Scheduled task that re-runs the expiry check of WallpaperChangeReceiver.
class AdInfo2 : ScheduledTask() {

    override val tag: String
        get() = StringDecryptor.decryptString(byteArrayOf(), 101)

    override suspend fun shouldRun(): Boolean {
        // Log the tick
        Logger2.getTaggedLogger(NativeDecoder.decodeString(byteArrayOf(), 179))
            .logTraceMessage(NativeDecoder.decodeString(byteArrayOf(), 105))

        // Perform the expiry check
        WallpaperChangeReceiver.checkExpiry()

        // Always reports success
        return true
    }

    override fun shouldRetry(): Boolean = false
    override fun getDelay(attempt: Int): Long = 0L
}
