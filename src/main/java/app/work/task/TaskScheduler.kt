/*
 * Schedules, cancels and records one-time WorkManager jobs for BackoffWorker subclasses. Each
 * class's fully qualified name serves as both the unique work name and the preferences key.
 * schedule logs the request, passes the name to the worker as input data, and enqueues it with the
 * given policy; the default, REPLACE, swaps out a pending run. cancelTask cancels by the same
 * name. saveRecord stores the last run time and outcome, and the two load methods read that record
 * back.
 */
package app.work.task

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.crypto.AppContextHolder
import app.crypto.GsonUtils
import app.logging.android.RootLogger
import app.prefs.store.PrefsImpl
import app.common.text.StringDecryptor
import com.google.gson.Gson
import com.Oo.o.Oo.NativeDecoder
import java.util.concurrent.TimeUnit

/**
 * 默认调度策略：当任务调度时，上一次任务未完成，则用新设置replace旧任务
 */
object TaskScheduler {
    private val gson: Gson by lazy { Gson() }
    private val TAG_KEY = NativeDecoder.decodeString(byteArrayOf(), 81)
    @JvmField
    val KEY_NAME = StringDecryptor.decryptString(byteArrayOf(),109)

    fun schedule(
        cls: Class<out BackoffWorker>,
        intervalMillis: Long = 0,
        policy: ExistingWorkPolicy = ExistingWorkPolicy.REPLACE,
        block: (Constraints.Builder.() -> Unit)? = null
    ) {
        // The optional block configures the builder in place; without it the request has no
        // constraints.
        val constraints = Constraints.Builder().apply { block?.invoke(this) }.build()
        // Deriving the name from the class keeps schedule, cancelTask and the record methods on
        // the same entry for one worker class.
        val uniqueName = cls.name
        RootLogger.getInstance().getLogger(StringDecryptor.decryptString(byteArrayOf(),79)).log(
            message = StringDecryptor.decryptString(byteArrayOf(),143),
            payload = StringDecryptor.decryptString(byteArrayOf(),84) + "${uniqueName}${StringDecryptor.decryptString(byteArrayOf(),246)}$intervalMillis"
        )
        val inputData = Data.Builder()
            .putString(StringDecryptor.decryptString(byteArrayOf(),216), uniqueName)
            .build()
        val request = OneTimeWorkRequest.Builder(cls)
            .setConstraints(constraints)
            .setInitialDelay(intervalMillis, TimeUnit.MILLISECONDS)
            .setInputData(inputData)
            .build()
        WorkManager.getInstance(AppContextHolder.getContext())
            .enqueueUniqueWork(uniqueName, policy, request)
    }

    fun cancelTask(cls: Class<out BackoffWorker>) {
        val uniqueName = cls.name
        RootLogger.getInstance().getLogger(NativeDecoder.decodeString(byteArrayOf(), 119)).log(
            NativeDecoder.decodeString(byteArrayOf(), 75), NativeDecoder.decodeString(byteArrayOf(), 30) + uniqueName
        )
        WorkManager.getInstance(AppContextHolder.getContext()).cancelUniqueWork(uniqueName)
    }

    fun saveRecord(cls: Class<out BackoffWorker>, success: Boolean) {
        PrefsImpl.obtain()
            .save(
                cls.name,
                TaskRecord(
                    lastRunAt = System.currentTimeMillis(),
                    lastRunSuccess = success
                )
            )
    }

    fun loadRecord(cls: Class<out BackoffWorker>): TaskRecord? {
        // Any exception from reading or parsing the stored string yields null instead of
        // propagating.
        return try {
            GsonUtils.fromJson(
                PrefsImpl.obtain()
                    .getString(cls.name, ""),
                TaskRecord::class.java
            )
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Same lookup as loadRecord but by a plain key string, such as the class name that schedule
     * puts into the worker's input data.
     */
    fun loadRecordByName(name: String): TaskRecord? {
        return try {
            GsonUtils.fromJson(
                PrefsImpl.obtain()
                    .getString(name, ""),
                TaskRecord::class.java
            )
        } catch (e: Exception) {
            null
        }
    }
}
