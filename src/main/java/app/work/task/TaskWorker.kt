package app.work.task

import app.common.text.StringDecryptor
import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.network.model2.Consumer
import app.crypto.AppContextHolder
import app.crypto.CoreLogger
import app.crypto.DefaultLogger
import com.Oo.o.Oo.NativeDecoder
import java.util.concurrent.TimeUnit

class TaskWorker(context: Context, parameters: WorkerParameters) :
    CoroutineWorker(context, parameters) {

    override suspend fun doWork(): Result {
        var result: Result? = null
        var policy: TaskPolicy? = null

        try {
            val className = inputData.getString(INPUT_KEY)
            if (className.isNullOrEmpty()) {
                DefaultLogger.log(
                    StringDecryptor.decryptString(byteArrayOf(), 152),
                    NativeDecoder.decode(byteArrayOf(), 60)
                )
                return Result.failure()
            }

            val clazz = Class.forName(className)
            if (!TaskPolicy::class.java.isAssignableFrom(clazz)) {
                CoreLogger.log(
                    NativeDecoder.decode(byteArrayOf(), 219),
                    NativeDecoder.decode(byteArrayOf(), 201) + clazz +
                        StringDecryptor.decryptString(byteArrayOf(), 253)
                )
                return Result.failure()
            }

            @Suppress("UNCHECKED_CAST")
            val taskPolicy = clazz.newInstance() as? TaskPolicy

            if (taskPolicy == null) {
                DefaultLogger.log(
                    StringDecryptor.decryptString(byteArrayOf(), 40),
                    StringDecryptor.decryptString(byteArrayOf(), 111)
                )
                return Result.failure()
            }

            policy = taskPolicy

            val success = taskPolicy.shouldRun()
            CoreLogger.log(
                NativeDecoder.decode(byteArrayOf(), 209),
                NativeDecoder.decode(byteArrayOf(), 95) + success
            )
            taskPolicy.onComplete(success)

            result = if (success) Result.success() else Result.failure()
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            // Reschedule the task when its policy asks for another run
            policy?.takeIf { it.shouldRetry() }?.let {
                val attempt = it.getMaxAttempts(true)
                val retryDelay = it.getDelay(attempt) + 1L
                schedule(it.javaClass, retryDelay)
            }
        }

        return result ?: Result.failure()
    }

    companion object {
        private val TAG = StringDecryptor.decryptString(byteArrayOf(), 89)
        @JvmField
        val INPUT_KEY = StringDecryptor.decryptString(byteArrayOf(), 198)

        fun <T : TaskPolicy> schedule(clazz: Class<T>, delayMs: Long = 0L) {
            scheduleWithConstraints(clazz, delayMs, Consumer { }) // Empty constraints lambda
        }

        fun <T : TaskPolicy> scheduleOnce(clazz: Class<T>, delayMs: Long = 0L) = schedule(clazz, delayMs)

        fun <T : TaskPolicy> scheduleWithConstraints(
            clazz: Class<T>,
            delayMs: Long = 0L,
            constraints: Consumer<Constraints.Builder>
        ) {
            val builder = Constraints.Builder()
            constraints.accept(builder)
            val built = builder.build()

            val className = clazz.name
            DefaultLogger.log(
                NativeDecoder.decode(byteArrayOf(), 166),
                NativeDecoder.decode(byteArrayOf(), 211) + className +
                    StringDecryptor.decryptString(byteArrayOf(), 16) + delayMs
            )

            val data = Data.Builder()
                .putString(INPUT_KEY, className)
                .build()

            val request = OneTimeWorkRequestBuilder<TaskWorker>()
                .setConstraints(built)
                .setInitialDelay(delayMs, TimeUnit.MILLISECONDS)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10000L, TimeUnit.SECONDS)
                .setInputData(data)
                .build()

            val context = AppContextHolder.getApplication()

            WorkManager.getInstance(context).enqueueUniqueWork(
                className,
                ExistingWorkPolicy.REPLACE,
                request
            )
        }

        fun <T : TaskPolicy> cancel(clazz: Class<T>) {
            val className = clazz.name
            DefaultLogger.log(
                NativeDecoder.decode(byteArrayOf(), 143),
                StringDecryptor.decryptString(byteArrayOf(), 66) + className
            )

            val context = AppContextHolder.getApplication()

            WorkManager.getInstance(context).cancelUniqueWork(className)
        }
    }
}
