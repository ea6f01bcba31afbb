package app.work.task

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.common.text.StringDecryptor
import app.logging.android.AppLogger
import app.logging.android.RootLogger
import com.google.common.util.concurrent.ListenableFuture
import com.Oo.o.Oo.NativeDecoder
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

abstract class BackoffWorker(context: Context, parameters: WorkerParameters) :
        ListenableWorker(context, parameters) {

    companion object {
        private val maxDelayMillis: Long = TimeUnit.MINUTES.toMillis(4 * 60)
        fun getMaxDelay() = maxDelayMillis

        private val minDelayMillis: Long = TimeUnit.MINUTES.toMillis(2)
        fun getMinDelay() = minDelayMillis

        private val attemptCounts = hashMapOf<String, Int>()

        @JvmField
        val lookupKey = NativeDecoder.decodeString(byteArrayOf(), 110)
    }

    override fun startWork(): ListenableFuture<Result> {
        return CallbackToFutureAdapter.getFuture { completer: CallbackToFutureAdapter.Completer<Result> ->
            MainScope().launch {
                try {
                    val success: Boolean = performWork()
                    recordAttempt(success)
                    val result: Result = if (success) Result.success() else Result.failure()
                    completer.set(result)
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppLogger.error(
                        tag = RootLogger.getLogger()
                                .withTag(StringDecryptor.decryptString(byteArrayOf(), 163)),
                        message = StringDecryptor.decryptString(byteArrayOf(), 189),
                        details = StringDecryptor.decryptString(byteArrayOf(), 70) + e.message
                    )
                    completer.setException(e)
                } finally {
                    // Reschedule this worker whenever retries are enabled and a delay applies
                    if (shouldRetry()) {
                        computeDelay(getAttemptCount(), getRetryPolicy()).takeIf { it != 0L }
                                ?.let { delay: Long ->
                            TaskScheduler.schedule(this@BackoffWorker::class.java, 100 + delay)
                        }
                    }
                }
            }
        }
    }

    abstract suspend fun performWork(): Boolean

    abstract fun shouldRetry(): Boolean

    /** Remaining time up to the backoff cap for an enabled policy, else the default delay. */
    open fun computeDelay(attempt: Int, policy: TaskRecord?): Long {
        return if (policy == null) {
            getDefaultDelay()
        } else {
            val cap: Long = getBackoffCap()
            val then: Long = policy.lastRunAt
            if (policy.lastRunSuccess && then <= cap) cap - then
            else getDefaultDelay()
        }
    }

    open fun recordAttempt(success: Boolean) {
        if (success) {
            inputData.getString(NativeDecoder.decodeString(byteArrayOf(), 117))
                    ?.let { name: String ->
                val hits: Int = getAttemptCount()
                attemptCounts[name] = hits.inc()
            }
        }
    }

    open fun getRetryPolicy(): TaskRecord? =
            inputData.getString(StringDecryptor.decryptString(byteArrayOf(), 42))
                    ?.let { name: String -> TaskScheduler.loadRecordByName(name) }

    open fun getDefaultDelay() = minDelayMillis

    open fun getBackoffCap() = maxDelayMillis

    open fun getAttemptCount(): Int {
        val workName = inputData.getString(NativeDecoder.decodeString(byteArrayOf(), 36))
        return attemptCounts[workName] ?: 0
    }

}
