/*
 * Runs a timed step that reads a timeout in seconds from configuration, records how long has
 * passed since startTime, and waits out any time left unless coldStart is set. It then starts two
 * tracked loads one after another and suspends until the second one reports back. Control passes
 * from execute to runLoad with a ConsentCallback, which starts the second load with a
 * ContinuationResumer, which resumes execute. The two task tags depend on coldStart.
 */
package app.activity.grant.step

import androidx.core.util.Consumer
import app.activity.grant.AdManager
import app.activity.grant.repeatOnLifecycle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.debug.monitor.ResourceLoader
import app.task.model.TaskRequest
import app.launch.AppBootstrap
import app.lifecycle.loader.DefaultLogger
import app.lifecycle.tracking.LifecycleTracker
import app.binding.dependency.EventTracker
import app.common.text.StringDecryptor
import app.logging.Logger2
import com.Oo.o.Oo.NativeDecoder
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * startTime is compared with System.currentTimeMillis, so it must be in epoch milliseconds.
 */
class AdEvent(
    private val coldStart: Boolean,
    var startTime: Long,
    activity: FragmentActivity
) : AdManager<FragmentActivity>(activity) {

    override val tag get() = StringDecryptor.decryptString(byteArrayOf(), 49)

    override suspend fun execute(): Result<Boolean> {
        val activity = requireReferent()

        val timeoutConfig = AppBootstrap.getInstance().decryptKey(StringDecryptor.decryptString(byteArrayOf(), 216)).toIntOrNull()
        // The configured value is in seconds and falls back to 10 when it is missing or not an
        // integer, so "5" gives 5000 ms and "abc" gives 10000 ms.
        val timeoutMs = (timeoutConfig ?: 10) * 1000L

        getTracker().logTraceMessage(StringDecryptor.decryptString(byteArrayOf(), 81) + startTime + "]")

        val elapsed = System.currentTimeMillis() - startTime
        // This can be negative, for example a 10000 ms timeout with 12000 ms elapsed gives -2000,
        // and then no delay happens.
        val remainingTime = timeoutMs - elapsed
        // Falls back to an empty string when the intent has no such extra.
        val intentExtra = activity.intent.getStringExtra(NativeDecoder.decodeString(byteArrayOf(), 111)) ?: ""

        EventTracker.trackEvent2(
            StringDecryptor.decryptString(byteArrayOf(), 82), mapOf(
                NativeDecoder.decodeString(byteArrayOf(), 151) to NativeDecoder.decodeString(byteArrayOf(), 233),
                StringDecryptor.decryptString(byteArrayOf(), 4) to intentExtra,
                StringDecryptor.decryptString(byteArrayOf(), 41) to elapsed.toString(),
                StringDecryptor.decryptString(byteArrayOf(), 202) to remainingTime.toString(),
            )
        )

        // Waits out the rest of the configured timeout unless this is a cold start
        if (!coldStart && remainingTime > 0) {
            delay(remainingTime)
        }

        // Runs two loads one after the other and resumes once the second one reports back
        coroutineScope {
            // Only ContinuationResumer resumes this continuation, so if neither load reports back,
            // execute stays suspended until its coroutine is cancelled.
            suspendCancellableCoroutine<Unit> { continuation ->
                runLoad(
                    if (coldStart) NativeDecoder.decodeString(byteArrayOf(), 181) else NativeDecoder.decodeString(byteArrayOf(), 15),
                    activity,
                    ConsentCallback(this@AdEvent, activity, continuation)
                )
            }
        }

        // Success is returned once the wait and both loads finish; a failure shows up only as an
        // exception or a cancellation.
        return Result.success(true)
    }

    private fun runLoad(taskTag: String, owner: LifecycleOwner, consumer: Consumer<Boolean>) {
        // A missing pending entry is only logged and tracked; the load below is registered either
        // way.
        if (!ResourceLoader.getInstance().hasPending(taskTag)) {
            getTracker().logTraceMessage(
                StringDecryptor.decryptString(byteArrayOf(), 108) + taskTag + StringDecryptor.decryptString(byteArrayOf(), 58)
            )
            EventTracker.trackEvent2(
                NativeDecoder.decodeString(byteArrayOf(), 219),
                mapOf(NativeDecoder.decodeString(byteArrayOf(), 20) + taskTag to NativeDecoder.decodeString(byteArrayOf(), 233))
            )
        }
        // Tracking runs in the owner's lifecycleScope, which is cancelled when the owner is
        // destroyed, so a load registered here does not outlive its activity.
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle {
                LifecycleTracker.getInstance().trackSimple(
                    owner,
                    taskTag,
                    AdStatusListener(taskTag, consumer)
                )
            }
        }
    }

    /**
     * The tagged logger is looked up again on every call.
     */
    private fun getTracker() = Logger2.getTaggedLogger(NativeDecoder.decodeString(byteArrayOf(), 1))

    /**
     * Passes two of the tracker callbacks on to the consumer as true, so the consumer never
     * receives false. logEventTwo only records an event.
     */
    class AdStatusListener(
        private val tag: String, private val listener: Consumer<Boolean>
    ) : DefaultLogger() {

        override fun logEventTwo(request: TaskRequest) {
            EventTracker.trackEvent2(
                NativeDecoder.decodeString(byteArrayOf(), 47), mapOf(
                    StringDecryptor.decryptString(byteArrayOf(), 13) + tag to
                        StringDecryptor.decryptString(byteArrayOf(), 107)
                )
            )
        }

        override fun logEventThree(request: TaskRequest) {
            listener.accept(true)
        }

        override fun logEventEleven(request: TaskRequest) {
            listener.accept(true)
        }
    }

    /**
     * Ignores the Boolean it receives and always starts the second load, using the coldStart flag
     * of the owning AdEvent to pick its tag.
     */
    class ConsentCallback(
        private val event: AdEvent,
        private val activity: FragmentActivity,
        private val continuation: CancellableContinuation<Unit>
    ) : Consumer<Boolean> {
        override fun accept(result: Boolean) {
            onResult(result)
        }

        private fun onResult(result: Boolean) {
            event.runLoad(
                if (event.coldStart) StringDecryptor.decryptString(byteArrayOf(), 11) else NativeDecoder.decodeString(byteArrayOf(), 151),
                activity,
                ContinuationResumer(continuation)
            )
        }

        /**
         * Ignores the Boolean it receives and resumes execute with Unit.
         */
        class ContinuationResumer(
            private val continuation: CancellableContinuation<Unit>
        ) : Consumer<Boolean> {
            override fun accept(result: Boolean) {
                resume(result)
            }

            private fun resume(result: Boolean) {
                continuation.resume(Unit)
            }
        }
    }
}
