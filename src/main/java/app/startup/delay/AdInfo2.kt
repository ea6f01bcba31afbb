package app.startup.delay

import app.adapt.ActivityHost as AdaptState
import app.debug.monitor.RequestConfig
import app.logging.android.AppLogger
import app.signing.SigningInfo
import app.work.task.ScheduledTask
import app.work.task.TaskWorker
import com.Oo.o.Oo.NativeDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

class AdInfo2 : ScheduledTask() {

    override val tag: String
        get() = NativeDecoder.decode(byteArrayOf(), 224)

    private fun isStateEmpty(): Boolean {
        return RequestConfig.getInstance()
            .configState.value == null
    }

    override fun shouldRetry(): Boolean {
        return isStateEmpty()
    }

    override suspend fun shouldRun(): Boolean {
        if (isStateEmpty()) {
            AppLogger.log(
                SigningInfo.TAG,
                NativeDecoder.decodeString(byteArrayOf(), 173),
                NativeDecoder.decodeString(byteArrayOf(), 59)
            )
            if(AdaptState.getInstance().enabled) {
                // Scheduling has to happen on the main thread
                withContext(Dispatchers.Main) {
                    TaskWorker.scheduleOnce(AdInfo2::class.java, TimeUnit.SECONDS.toMillis(1))
                }
            }
        }
        return true
    }

    override fun getDelay(attempt: Int): Long {
        return createdAt
    }

    companion object {
        @JvmField
        val mainHandler = NativeDecoder.decode(byteArrayOf(), 244)
        private var createdAt = TimeUnit.MINUTES.toMillis(5)
    }
}
