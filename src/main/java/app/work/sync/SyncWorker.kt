/*
 * Runs a background job that asks the TimeSync singleton to sync time, and schedules itself again
 * in five minutes when the result is not positive. The companion's enqueue builds a one-time
 * request that needs a connected network. It submits the request as unique work under a fixed name
 * with REPLACE, so each call replaces any pending instance. doWork uses the same enqueue for its
 * retry.
 */
package app.work.sync

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.crypto.AppContextHolder
import app.timesync.TimeSync
import app.common.text.StringDecryptor
import com.Oo.o.Oo.NativeDecoder
import java.util.concurrent.TimeUnit

class SyncWorker(context: Context, parameters: WorkerParameters) :
    CoroutineWorker(context, parameters) {

    override suspend fun doWork(): Result {
        // 获取 TimeSync 单例实例
        val timeSync = TimeSync.getInstance()
        // A positive value counts as success; zero or a negative value leads to the delayed
        // re-enqueue.
        val syncTime = timeSync.syncTime()
        return if (syncTime > 0) {
            // 同步成功
            Result.success()
        } else {
            // 同步失败，稍后重试
            enqueue(5 * 60 * 1000) // 5分钟后重试
            // Both branches report success; the retry comes from the new request queued just
            // above.
            Result.success()
        }
    }

    companion object {
        @JvmField
        val TAG = StringDecryptor.decryptString(byteArrayOf(),239)
        /**
         * A delayMillis of 0 runs the job once a network is available; the retry path passes 5 *
         * 60 * 1000 = 300000 ms.
         */
        fun enqueue(delayMillis: Long = 0) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED) // 需要网络连接
                .build()

            val syncWorkRequest = OneTimeWorkRequestBuilder<SyncWorker>()
                .setConstraints(constraints)
                .setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)// 设置延迟
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10000, TimeUnit.SECONDS) // 指数级退避
                .build()

            WorkManager.getInstance(AppContextHolder.getContext())
                .enqueueUniqueWork(NativeDecoder.decodeString(byteArrayOf(),13), ExistingWorkPolicy.REPLACE, syncWorkRequest)

        }

    }
}
