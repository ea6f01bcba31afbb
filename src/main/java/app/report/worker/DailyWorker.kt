/*
 * Keeps a daily counter in KvCache and reschedules itself to run once a day. Each run reads the
 * entry stored under workName. A missing or zero entry is set to 1. An existing entry is
 * incremented only when the current time is past 01:00:01 on the day after its last update. The
 * run then reports success and asks DelayedWorkScheduler to start the next run at 01:00:01 of the
 * following day.
 */
package app.report.worker

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.cache.kv.KvCache
import app.logging.Logger2
import app.base.lib.text.strings.StringDecoder
import app.common.text.StringDecryptor
import app.binding.dependency.EventTracker
import com.google.common.util.concurrent.ListenableFuture
import com.Oo.o.Oo.NativeDecoder
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DailyWorker(context: Context, params: WorkerParameters) : ListenableWorker(context, params) {
    companion object {
        val workTag: String = StringDecoder.decodeText4()
        val workName: String = StringDecoder.getDecodedString02()
        /**
         * A getter, so the tagged logger is looked up on every access rather than stored.
         */
        private val logger get() = Logger2.getTaggedLogger(workTag)
    }

    /**
     * The returned future completes only when completer.set runs inside the coroutine on the IO
     * dispatcher, not when startWork returns.
     */
    override fun startWork(): ListenableFuture<Result> {
        return CallbackToFutureAdapter.getFuture { completer ->
            GlobalScope.launch(Dispatchers.IO) {
                logger.logTraceMessage(StringDecryptor.decryptString(byteArrayOf(), 18))
                val tag = DailyWorker.workName
                val value = KvCache.getEntry(tag)
                val nowCalendar = Calendar.getInstance()
                // A missing entry and a stored count of zero are both treated as a first run.
                if (value == null || value.int1 == 0) {
                    logger.logTraceMessage(StringDecryptor.decryptString(byteArrayOf(), 237) + value?.int1 + ")")
                    EventTracker.onError(StringDecryptor.decryptString(byteArrayOf(), 44))
                    KvCache.putInt(tag, 1)
                } else {
                    val valueCalendar = Calendar.getInstance().apply { timeInMillis = value.updatedAt }
                    // The stored count expires at 01:00:01 on the day after its last update
                    val expireCalendar = Calendar.getInstance().apply {
                        // For example, an entry last updated at 15:30 on one day expires at
                        // 01:00:01 on the next day, so the count can rise at most once per such
                        // window.
                        timeInMillis = value.updatedAt
                        add(Calendar.DATE, 1)
                        set(Calendar.HOUR_OF_DAY, 1)
                        set(Calendar.MINUTE, 0)
                        set(Calendar.SECOND, 1)
                        set(Calendar.MILLISECOND, 0)
                    }
                    logger.logInfoMessage(
                        DelayedWorkScheduler.formatDateTime(valueCalendar) + NativeDecoder.decodeString(byteArrayOf(), 183) + DelayedWorkScheduler.formatDateTime(
                            expireCalendar
                        ) + StringDecryptor.decryptString(byteArrayOf(), 202) + DelayedWorkScheduler.formatDateTime(nowCalendar)
                    )
                    // Before the expiry the count is left unchanged and only a warning is logged.
                    if (nowCalendar.after(expireCalendar)) {
                        logger.logTraceMessage(StringDecryptor.decryptString(byteArrayOf(), 11) + value.int1 + StringDecryptor.decryptString(byteArrayOf(), 60) + (value.int1 + 1) + ")")
                        EventTracker.onError(StringDecryptor.decryptString(byteArrayOf(), 64))
                        KvCache.putInt(tag, value.int1 + 1)
                    } else logger.logWarningMessage(NativeDecoder.decodeString(byteArrayOf(), 247) + value.int1 + ")")
                }
                completer.set(Result.success())
                // Next run at 01:00:01 tomorrow
                val nextTimeCalendar = Calendar.getInstance().apply {
                    set(
                        nowCalendar.get(
                            Calendar.YEAR
                        ), nowCalendar.get(Calendar.MONTH), nowCalendar.get(Calendar.DATE), 1, 0, 1
                    )
                    // The date is taken from nowCalendar, so a run at 23:00 targets 01:00:01 two
                    // hours and one second later.
                    add(Calendar.DAY_OF_MONTH, 1)
                }
                val diff = nextTimeCalendar.timeInMillis - System.currentTimeMillis()
                logger.logTraceMessage(
                    StringDecryptor.decryptString(
                        byteArrayOf(), 101
                    ) + DelayedWorkScheduler.formatDateTime(nextTimeCalendar) + NativeDecoder.decodeString(byteArrayOf(), 89) + DelayedWorkScheduler.formatDuration(
                        diff
                    ) + ")"
                )
                // diff is in milliseconds, and integer division turns it into whole seconds, so
                // the 23:00 example gives 7201.
                DelayedWorkScheduler.enqueueDelayedWork(diff / 1000)
            }
            // The resolver's return value serves only as the future's debug label.
            DailyWorker.workTag
        }
    }
}
