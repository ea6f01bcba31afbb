/*
 * Schedules two unique WorkManager one-time jobs, ReportWorker and DailyWorker, each under its own
 * workName with the REPLACE policy, and also offers small time-formatting helpers. The shared
 * disabled flag is set by initialize() from the current process name, and both scheduling entry
 * points return early while it is true. Until initialize() runs, the flag stays false and
 * scheduling is allowed. checkAndReschedule queries the report work asynchronously and passes the
 * result to PendingWorkCheck on an IO-backed executor, while enqueueDelayedWork replaces the daily
 * work without checking.
 */
package app.report.worker

import android.content.Context
import androidx.annotation.IntRange
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.ui.base.AppContext
import app.databinding.cache.ProcessNames
import app.binding.dependency.SdkInitializer
import app.router.executor.SchedulerExecutor
import app.common.text.StringDecryptor
import com.google.common.util.concurrent.ListenableFuture
import com.Oo.o.Oo.NativeDecoder
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import kotlin.math.abs

/**
 * 工作定时器
 */
object DelayedWorkScheduler {
    /**
     * 1小时的秒数
     */
    const val HOUR_SECONDS = 60L * 60L

    /**
     * 重试回退间隔（秒）
     */
    const val BACKOFF_SECONDS = 15L

    /**
     * 是否禁用
     */
    private var disabled = false

    /**
     * 获取上下文
     */
    private val context: Context
        get() = AppContext.getApplication()


    /**
     * Uses truncating integer division with no zero padding: 3,725,000 ms gives 3725 s, 62 min and
     * 1 h, so the result is "1:2:5".
     */
    @JvmStatic
    fun formatDuration(milliseconds: Long): String {
        val seconds = milliseconds / 1000
        val minutes = seconds / 60
        val hours = minutes / 60
        val remainingMinutes = minutes - hours * 60
        val remainingSeconds = seconds - minutes * 60
        return "$hours:$remainingMinutes:$remainingSeconds"
    }

    /**
     * Returns the absolute gap between targetSecond and the current Calendar second, falling back
     * to targetSecond when the gap is zero: with target 30, second 45 gives 15, second 10 gives
     * 20, and second 30 gives 30.
     */
    @JvmStatic
    fun secondsUntilTarget(@IntRange(from = 0, to = 60) targetSecond: Int): Int {
        val diff: Int = abs(targetSecond.minus(Calendar.getInstance()[Calendar.SECOND]))
        return if (diff > 0) diff else targetSecond
    }

    @JvmStatic
    fun formatDateTime(calendar: Calendar): String {
        val year: Int = calendar[Calendar.YEAR]
        // Calendar.MONTH is zero-based, so one is added to get the usual month number.
        val month: Int = calendar[Calendar.MONTH] + 1
        val dayOfMonth: Int = calendar[Calendar.DAY_OF_MONTH]
        val hour: Int = calendar[Calendar.HOUR_OF_DAY]
        val minute: Int = calendar[Calendar.MINUTE]
        val second: Int = calendar[Calendar.SECOND]
        // Fields are not padded, so a minute value of 9 appears as "9".
        return "$year-$month-$dayOfMonth $hour:$minute:$second"
    }


    /**
     * Every request built here requires a connected network and retries with linear backoff
     * starting at BACKOFF_SECONDS.
     */
    private fun OneTimeWorkRequest.Builder.applyConstraintsAndDelay(delaySeconds: Long): OneTimeWorkRequest.Builder {
        // 设置约束条件
        // 网络连接
        val constraints: Constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        // 设置回退策略，线性增长，初始化间隔 15s
        var builder = setConstraints(constraints).setBackoffCriteria(
            BackoffPolicy.LINEAR,
            BACKOFF_SECONDS,
            TimeUnit.SECONDS
        )
        // 根据传递的延迟时长设置这个任务的初始延迟
        if (delaySeconds > 0L) {
            // The initial delay is set only for a positive value, so zero or a negative value
            // leaves the request with no delay.
            builder = builder.setInitialDelay(delaySeconds, TimeUnit.SECONDS)
        }
        return builder
    }

    /**
     * 若上报任务不存在或已结束，则按给定延迟重新加入队列
     *
     * @param delaySeconds 初始延迟（秒）
     */
    fun checkAndReschedule(delaySeconds: Long) {
        // 如果已经被禁用，不再执行后续操作
        if (disabled) {
            return
        }
        // 获取 WorkManager 的实例
        val instance: WorkManager = WorkManager.getInstance(context)
        // 获取指定名称的任务信息
        val workInfoFuture: ListenableFuture<List<WorkInfo>> = instance.getWorkInfosForUniqueWork(ReportWorker.workName)

        // 定义一个内部类实现 Runnable 接口，用于检查任务状态
        val pendingWorkCheck: Runnable = PendingWorkCheck(workInfoFuture, delaySeconds, instance)

        // 添加监听器，当 Future 完成时，在 IO调度器 上执行 Runnable
        workInfoFuture.addListener(pendingWorkCheck, SchedulerExecutor(Schedulers.io()))
    }


    /**
     * 实现 Runnable 接口，用于检查任务状态。
     */
    class PendingWorkCheck(
        @JvmField val workInfoFuture: ListenableFuture<List<WorkInfo>>,
        @JvmField val delaySeconds: Long,
        @JvmField val workManager: WorkManager,
    ) : Runnable {
        /**
         * Runs once the work-info future completes, on the executor passed to addListener.
         */
        override fun run() {
            // 用于存储任务信息
            var workInfo: WorkInfo? = null
            // Any failure from get() is swallowed and leaves workInfo null, which is treated as
            // absent work. Only the first WorkInfo in the list is checked.
            try {
                // 尝试获取任务信息
                workInfo = workInfoFuture.get().firstOrNull()
            } catch (e: Throwable) {
            }
            // 检查任务是否存在或者是否已经完成
            if (workInfo == null || workInfo.state.isFinished) {
                // 创建一个新的工作请求
                val request: OneTimeWorkRequest =
                    OneTimeWorkRequest.Builder(ReportWorker::class.java).applyConstraintsAndDelay(delaySeconds)
                        .setConstraints(Constraints.NONE)
                        .build()
                // Reached only when the work is absent or finished. The Constraints.NONE call
                // after the helper replaces the network requirement, while the backoff and delay
                // are kept.
                workManager.enqueueUniqueWork(
                    ReportWorker.workName, ExistingWorkPolicy.REPLACE, request
                )
                val logger = SdkInitializer.logger
                // Logs at info level with the requested delay in seconds.
                logger.logInfo(NativeDecoder.decode(byteArrayOf(), 135) + delaySeconds + StringDecryptor.decrypt(byteArrayOf(), 5))
            } else {
                val logger = SdkInitializer.logger
                // The work is still enqueued, blocked or running, so nothing is scheduled and the
                // existing request stands.
                logger.logDebug(ReportWorker.workName + NativeDecoder.decode(byteArrayOf(), 3))
            }
        }
    }

    /**
     * 用于初始化，根据某种条件禁用功能
     */
    fun initialize() {
        // 根据当前进程名决定是否禁用
        val processName = ProcessNames.currentProcessName()
        // The value holds until initialize() is called again. Both scheduling methods read it on
        // each call.
        disabled = ProcessNames.isOtherPackage(this.context, processName)
    }

    /**
     * 方法用于将延迟任务加入队列中
     *
     * @param delaySeconds 初始延迟（秒）
     */
    fun enqueueDelayedWork(delaySeconds: Long) {
        // 如果已禁用，则不执行任何操作直接返回
        if (disabled) {
            return;
        }
        // 获取 WorkManager 实例
        val instance = WorkManager.getInstance(this.context)
        // 创建一个 OneTimeWorkRequest 延时请求
        val delayedWork: OneTimeWorkRequest =
            OneTimeWorkRequest.Builder(DailyWorker::class.java).applyConstraintsAndDelay(delaySeconds).build()
        // 将这个请求加入唯一的延迟任务队列中
        instance.enqueueUniqueWork(DailyWorker.workName, ExistingWorkPolicy.REPLACE, delayedWork)
        // 记录日志，使用日志记录延迟任务
        val logger = SdkInitializer.logger
        // REPLACE cancels any pending or running DailyWorker request of that name, so every call
        // restarts the delay.
        logger.logInfo(StringDecryptor.decrypt(byteArrayOf(), 123) + delaySeconds + StringDecryptor.decrypt(byteArrayOf(), 116));
    }
}
