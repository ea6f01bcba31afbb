/*
 * Runs one step of a staged reporting sequence each time WorkManager starts it. A stored step
 * index picks an event name from keys, and that event is reported at most once per device. The
 * index then advances, and the next run is scheduled after the gap between the matching entries in
 * delays. On the first step, the worker checks how long ago the launch time from SdkInitializer
 * was; if the first delay has not yet passed, it reschedules for the remainder and reports
 * nothing. On each return path the future is completed with success before any rescheduling call.
 */
package app.report.worker

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.binding.dependency.EventTracker
import app.binding.dependency.SdkInitializer
import app.cache.kv.KeyValueStore
import app.common.text.StringDecryptor
import app.logging.Logger2
import app.text.strings.StringDecoder
import com.Oo.o.Oo.NativeDecoder
import com.google.common.util.concurrent.ListenableFuture
import com.tencent.mmkv.MMKV
import java.util.Calendar
import kotlin.math.abs
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ReportWorker(context: Context, params: WorkerParameters) : ListenableWorker(context, params) {

  override fun startWork(): ListenableFuture<Result> {
    createTracker().logTraceMessage(logTag + " " + StringDecoder.startWorkText())
    return CallbackToFutureAdapter.getFuture { completer ->
      GlobalScope.launch {
        val store = KeyValueStore
        // The step index defaults to 0, so a fresh install starts at the first key.
        val index = store.getInt(workName, 0)
        store.getLong(prefsKey, 0L)

        // ================= 第一波触发 =================
        if (index == 0) {
          val launchTime = try {
            val observable = SdkInitializer.loadLaunchCount()
            observable.blockingGet()
          } catch (e: Exception) {
            // A failed lookup gives 0, so the elapsed time is the whole current epoch time and the
            // first step runs at once.
            0L
          }

          // 计算第一步该执行的相对时间
          val initialDelaySec = delays[0]
          val twosec = abs(System.currentTimeMillis() - launchTime) - initialDelaySec * 1000L
          if (twosec < 0) {
            completer.set(Result.success())
            createTracker().logMessage(StringDecryptor.decrypt(byteArrayOf(), 225))
            // Example: launch at 10,000 ms, now 15,000 ms and a first delay of 8 s give 5,000 -
            // 8,000 = -3,000, so the run is rescheduled 3 + 1 = 4 seconds later.
            DelayedWorkScheduler.checkAndReschedule((abs(twosec) / 1000L) + 1L)
            return@launch
          }
        }

        // getOrNull gives null for an index past the end of keys, which ends the run without
        // reporting.
        val event = keys.getOrNull(index)
        if (event == null) {
          completer.set(Result.success())
          createTracker().logMessage("${NativeDecoder.decode(byteArrayOf(), 181)}$index]")
          return@launch
        }
        reportKey(event)
        val currentWorkTime = System.currentTimeMillis()
        store.putLong(prefsKey, currentWorkTime)
        createTracker().logTraceMessage(
          logTag + NativeDecoder.decode(byteArrayOf(), 239) + index + StringDecryptor.decrypt(
            byteArrayOf(), 57
          ) + event
        )
        completer.set(Result.success())
        var nextIndex = index + 1
        if (nextIndex >= keys.size) {
          // At the last key nextIndex is clamped to it, so it equals index and no further index is
          // stored or run scheduled.
          nextIndex = keys.lastIndex
        }
        if (nextIndex != index) {
          store.putInt(workName, nextIndex)
          // Delays hold offsets counted from the same start, so the wait is their difference; for
          // example, offsets 60 and 300 give 240 seconds.
          val actualDelaySeconds = delays[nextIndex] - delays[index]
          val nextExecMsg = StringDecoder.nextRunText()
          val calendar = Calendar.getInstance()
          calendar.timeInMillis = currentWorkTime + (1000L * actualDelaySeconds)
          Logger2.logNotice("$nextExecMsg ${DelayedWorkScheduler.formatDateTime(calendar)}")
          DelayedWorkScheduler.checkAndReschedule(actualDelaySeconds)
        }
      }
      // Debug tag for the returned future
      logTag
    }
  }

  private fun reportKey(event: String) {
    // A true flag under the event name in the default MMKV store marks the event as sent, so
    // repeated runs or duplicate keys report it once; the flag is written only after trackEvent
    // returns.
    if (!MMKV.defaultMMKV().getBoolean(event, false)) {
      EventTracker.trackEvent(NativeDecoder.decode(byteArrayOf(), 68), mapOf(
        StringDecryptor.decrypt(byteArrayOf(), 72) to event)
      )
      MMKV.defaultMMKV().putBoolean(event, true)
    }
  }

  companion object {

    val logTag = StringDecoder.reportWorkerTag()

    private val tagPrefix = NativeDecoder.decode(byteArrayOf(), 171) + logTag

    val workName = StringDecoder.reportStepKey()

    val prefsKey = StringDecoder.reportTimeKey()

    /**
     * Each call builds a new tagged logger that uses tagPrefix.
     */
    private fun createTracker(): Logger2.TaggedLogger {
      val tag = tagPrefix
      val instance = Logger2.tagged(tag)
      return instance
    }

    val delays = longArrayOf()

    private val backoffs = longArrayOf()

    val keys = arrayOf(
      StringDecryptor.decrypt(byteArrayOf(), 95), NativeDecoder.decode(byteArrayOf(), 248),
      NativeDecoder.decode(byteArrayOf(), 87),
      NativeDecoder.decode(byteArrayOf(), 72),
      NativeDecoder.decode(byteArrayOf(), 77),
      StringDecryptor.decrypt(byteArrayOf(), 195),
      StringDecryptor.decrypt(byteArrayOf(), 85)
    )
  }
}
