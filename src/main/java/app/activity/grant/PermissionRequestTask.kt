/*
 * Runs one tracked task as a suspending call. It reports an event, then starts a state on the
 * activity through LifecycleTracker with a ForegroundListener, and suspends until that listener
 * resumes with true or false. Afterwards it records further states and returns the outcome. The
 * timeout is read from AppBootstrap, with 15 seconds as a fallback.
 */
package app.activity.grant

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.binding.dependency.EventTracker
import app.common.text.StringDecryptor
import app.launch.AppBootstrap
import app.lifecycle.loader.DefaultLogger
import app.lifecycle.tracking.LifecycleTracker
import app.task.model.TaskRequest
import com.Oo.o.Oo.NativeDecoder
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 通过生命周期追踪器发起任务，并挂起等待回调结果。
 */
class PermissionRequestTask(
    private val required: Boolean,
    activity: FragmentActivity
) : AdManager<FragmentActivity>(activity) {
    
    /**
     * Suspends until ForegroundListener gets a callback; the returned Result is always a success
     * carrying the listener's true or false.
     */
    override suspend fun execute(): Result<Boolean> {
        // 上报事件
        EventTracker.trackEvent2(
            NativeDecoder.decodeString(ByteArray(0), 230),
            mapOf(
                StringDecryptor.decryptString(byteArrayOf(), 221) + (if (required) StringDecryptor.decryptString(byteArrayOf(), 58) else NativeDecoder.decodeString(ByteArray(0), 205)) to NativeDecoder.decodeString(ByteArray(0), 9)
            )
        )
        
        // The state name depends on required, and only this call gets ForegroundListener, so only
        // its callbacks end the suspension.
        val granted = suspendCancellableCoroutine<Boolean> { continuation ->
            LifecycleTracker.lazy.trackState(activity, if (required) NativeDecoder.decodeString(ByteArray(0), 199) else StringDecryptor.decryptString(byteArrayOf(), 10), ForegroundListener(activity, continuation))
        }
        // Runs only after the suspension ends and records one of two follow-up states chosen by
        // required, each with a plain DefaultLogger.
        if (required) {
            LifecycleTracker.lazy.trackState(activity, StringDecryptor.decryptString(byteArrayOf(), 253), DefaultLogger())
        } else {
            LifecycleTracker.lazy.trackState(activity, StringDecryptor.decryptString(byteArrayOf(), 55), DefaultLogger())
        }
        // These two states are recorded in both cases, after the required-dependent one.
        LifecycleTracker.lazy.trackState(activity, StringDecryptor.decryptString(byteArrayOf(), 88), DefaultLogger())
        LifecycleTracker.lazy.trackState(activity, StringDecryptor.decryptString(byteArrayOf(), 156), DefaultLogger())
        return Result.success(granted)
    }

    override val tag: String get() {
        return NativeDecoder.decodeString(ByteArray(0), 128)
    }

    /**
     * 监听任务回调并将结果同步到协程。
     */
    private class ForegroundListener(
        private val activity: FragmentActivity,
        private val continuation: CancellableContinuation<Boolean>
    ) : DefaultLogger() {
        /**
         * Resumes the waiting coroutine with true from a coroutine launched in the activity's
         * lifecycleScope, inside repeatOnLifecycle.
         */
        override fun logEventFive(taskWrapper: TaskRequest) {
            super.logEventFive(taskWrapper)
            activity.lifecycleScope.launch {
                activity.repeatOnLifecycle {
                    continuation.resume(true)
                }
            }
        }

        /**
         * Counterpart of logEventFive that resumes with false.
         */
        override fun logEventEleven(taskWrapper: TaskRequest) {
            super.logEventEleven(taskWrapper)
            activity.lifecycleScope.launch {
                activity.repeatOnLifecycle {
                    continuation.resume(false)
                }
            }
        }
    }

    /**
     * The looked-up value is read as seconds and multiplied into milliseconds; a non-numeric value
     * falls back to 15, so "20" gives 20000 and "abc" gives 15000.
     */
    override val timeout: Long get() {
        return (AppBootstrap.getInstance().decryptKey(NativeDecoder.decodeString(ByteArray(0), 63)).toLongOrNull() ?: 15L) * 1000L
    }
}
