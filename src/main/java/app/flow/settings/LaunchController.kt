/*
 * Builds zero-argument providers that each produce a FlowSettings value: a string tag, a wait
 * limit in milliseconds, a boolean flag, and a Flow<Boolean> that signals readiness. Some
 * providers reuse existing LiveData from the SDK initializer, the session repository or the
 * startup gate. The timed and resume providers create their own MutableLiveData, start loads
 * through LifecycleTracker, and set it to true from load callbacks. lastRequestTime is shared
 * between them: the createTimedState lambda writes it when invoked, and ResumeLaunchLambda reads
 * it to work out how much of a configured interval remains before its chained loads start through
 * requestCoroutine, requestAndWait, delayedResume, startRequest and updateState.
 */
package app.flow.settings

import android.content.Context
import androidx.core.util.Consumer
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import app.module.service.api.router.RouterServices
import app.binding.dependency.EventTracker
import app.binding.dependency.SdkInitializer
import app.debug.monitor.ResourceLoader
import app.lifecycle.loader.DefaultLogger
import app.lifecycle.tracking.LifecycleTracker
import app.logging.Logger2
import com.Oo.o.Oo.NativeDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import kotlinx.coroutines.delay
import app.common.text.StringDecryptor
import app.launch.AppBootstrap
import app.permission.flow.StartupGate
import app.session.repository.SessionRepository
import app.task.model.TaskRequest

class LaunchController {
    /**
     * Epoch milliseconds of the last invocation of a createTimedState provider; it stays 0 until
     * then, so ResumeLaunchLambda sees a huge elapsed time and computes no remaining wait.
     */
    private var lastRequestTime: Long = 0
    private val keyPrefix = NativeDecoder.decodeString(byteArrayOf(), 68)
    private val placementId = NativeDecoder.decodeString(byteArrayOf(), 55)

    /**
     * Singleton provider whose readiness flow follows the ready LiveData from SdkInitializer, with
     * -1 as its wait limit.
     */
    object IdleStateProvider : () -> FlowSettings {
        override fun invoke(): FlowSettings = FlowSettings(
                NativeDecoder.decodeString(byteArrayOf(), 75),
                -1L, // the SDK wait's own limit (AdEvent.getLogTag...createdAt()) is in no source file
                false,
        SdkInitializer.instance.observeReady().asFlow()
        )
    }

    /**
     * Each access returns the same IdleStateProvider object, and nothing is evaluated until the
     * caller invokes it.
     */
    val readyState: () -> FlowSettings
        get() = IdleStateProvider

    val idleState: () -> FlowSettings
        get() = FlowFactoryLambda.instance

    val errorState: () -> FlowSettings
        get() = DefaultStateLambda

    fun createLoadingState(activity: FragmentActivity): () -> FlowSettings = FlowLaunchLambda(activity)

    fun createNoopState(context: Context): () -> FlowSettings = TimeoutFlowLambda.instance

    fun createFragmentState(fragment: Fragment): () -> FlowSettings = FragmentStatusProvider(fragment, this)


    /**
     * Invoking the returned lambda, not calling this method, records lastRequestTime and starts
     * four tracked loads on the activity. The timeout is a config value in seconds that falls back
     * to 15 when it does not parse as a Long; for example, "20" gives a 20000 ms limit. Only the
     * first load's LiveDataListener completes the flow, and the other three loads use a plain
     * DefaultLogger.
     */
    fun createTimedState(activity: FragmentActivity): () -> FlowSettings = {
        lastRequestTime = System.currentTimeMillis()
        val timeout = AppBootstrap.getInstance().decryptKey(NativeDecoder.decodeString(byteArrayOf(), 12)).toLongOrNull() ?: 15L
        val liveData = MutableLiveData<Boolean>()
        EventTracker.trackEvent2(NativeDecoder.decodeString(byteArrayOf(), 172),
            mapOf(NativeDecoder.decodeString(byteArrayOf(), 13) + applyPrefix(keyPrefix, activity) to NativeDecoder.decodeString(byteArrayOf(), 0))
        )
        val tracker = LifecycleTracker.trackLifecycle
        tracker.getLazy().trackState(activity, applyPrefix(keyPrefix, activity), LiveDataListener(liveData))
        tracker.getLazy().trackState(activity, applyPrefix(placementId, activity), DefaultLogger())
        tracker.getLazy().trackState(activity, NativeDecoder.decodeString(byteArrayOf(), 6), DefaultLogger())
        tracker.getLazy().trackState(activity, NativeDecoder.decodeString(byteArrayOf(), 154), DefaultLogger())
        FlowSettings(NativeDecoder.decodeString(byteArrayOf(), 204), timeout * 1000, false, liveData.asFlow())
    }

    fun createActivityState(activity: FragmentActivity): () -> FlowSettings = ResumeLaunchLambda(activity, this)

    fun createRetryState(activity: FragmentActivity): () -> FlowSettings = StatusFlowProvider(activity, this)

    fun createFragmentRetryState(fragment: Fragment): () -> FlowSettings = FragmentFlowLambda(fragment, this)

    /**
     * True only when a module provider exists and reports a logged-in user; a null provider counts
     * as false.
     */
    fun isEnabled(): Boolean {
        val provider = RouterServices.getModuleProvider()
        return provider?.isLoggedIn() == true
    }

    /**
     * When isEnabled() is true, a decoded prefix is put before the base key, so the same placement
     * maps to different keys for logged-in and logged-out users.
     */
    private fun applyPrefix(base: String, activity: FragmentActivity): String =
        if (isEnabled()) NativeDecoder.decodeString(byteArrayOf(), 184) + base else base

    /**
     * MainScope runs the write on the main thread, where LiveData setValue must be called.
     */
    private fun markReady(data: MutableLiveData<Boolean>, success: Boolean) {
        MainScope().launch { data.value = true }
    }

    /**
     * Logs the wait and then runs delayedResume on Dispatchers.Default. This suspends only until
     * delayedResume has issued the first startRequest, not until the loads finish.
     */
    private suspend fun requestAndWait(hasPrefix: Boolean, timeoutSec: Long, owner: LifecycleOwner, callback: Consumer<Boolean>) {
        getTracker().logTraceMessage(NativeDecoder.decodeString(byteArrayOf(), 142) + timeoutSec)
        withContext(Dispatchers.Default) { delayedResume(timeoutSec, keyPrefix, hasPrefix, owner, callback) }
    }

    private suspend fun requestCoroutine(
        keyPrefix: String, timeoutSec: Long, owner: FragmentActivity, liveData: MutableLiveData<Boolean>
    ) {
        // A non-empty keyPrefix argument, which is the intent extra from ResumeLaunchLambda,
        // selects the interstitial placements. An empty one falls back to the class's own
        // keyPrefix and placementId fields.
        requestAndWait(keyPrefix.length > 0, timeoutSec, owner, Consumer<Boolean> { result -> markReady(liveData, result) })
    }

    fun getTracker(): Logger2.TaggedLogger = Logger2.getTaggedLogger(NativeDecoder.decodeString(byteArrayOf(), 39))

    /**
     * The trace line and the event are recorded only when ResourceLoader has no pending load for
     * the key, but registration through registerWhenResumed happens in both cases.
     */
    private fun startRequest(targetKey: String, owner: LifecycleOwner, callback: Consumer<Boolean>) {
        if (!ResourceLoader.getInstance().hasPending(targetKey)) {
            getTracker().logTraceMessage(
                NativeDecoder.decodeString(byteArrayOf(), 3) + targetKey + NativeDecoder.decodeString(
                    byteArrayOf(),
                    185
                )
            )
            EventTracker.trackEvent2(NativeDecoder.decodeString(byteArrayOf(), 101),
                mapOf(NativeDecoder.decodeString(byteArrayOf(), 192) + targetKey to NativeDecoder.decodeString(byteArrayOf(), 69))
            )
        }
        // MainScope moves registration to the main thread, because delayedResume calls this method
        // from Dispatchers.Default.
        MainScope().launch { registerWhenResumed(owner, targetKey, callback) }
    }


    companion object {
        /**
         * The wait limit comes from the StartupGate delay, and the flow mirrors the session
         * repository's LiveData.
         */
        object DefaultStateLambda : () -> FlowSettings {
            override fun invoke(): FlowSettings {
                val delay = StartupGate.instance.delayMillis
                return FlowSettings(
                    NativeDecoder.decodeString(byteArrayOf(), 26),
                    delay,
                    false,
                    SessionRepository.getInstance().getLiveData().asFlow()
                )
            }
        }
    }

    class ResumeLaunchLambda(
        private val activity: FragmentActivity,
        private val lc: LaunchController
    ) : () -> FlowSettings {
        /**
         * Computes how much of a configured interval is left since lastRequestTime; the interval
         * is read in seconds and defaults to 10. Example: with a 10 s interval and the last
         * request 3000 ms ago, tile is 7000. With a non-empty intent extra, or once 10 s have
         * passed, tile is 0 and loading starts at once.
         */
        override fun invoke(): FlowSettings {
            val liveData = MutableLiveData<Boolean>()
            val args = activity.intent.getStringExtra(StringDecryptor.decryptString(byteArrayOf(), 112))?:""
            val current = System.currentTimeMillis()
            val last = lc.lastRequestTime
            val hr = ((AppBootstrap.getInstance().decryptKey(NativeDecoder.decodeString(byteArrayOf(), 11)).toIntOrNull()) ?: 10) * 1000L
            val tile = if (hr > (current - last) && args.isEmpty()) hr - (current - last) else 0L
            EventTracker.trackEvent2(
                StringDecryptor.decryptString(byteArrayOf(), 162),
                mapOf(
                    StringDecryptor.decryptString(byteArrayOf(), 86) to StringDecryptor.decryptString(byteArrayOf(), 45),
                    NativeDecoder.decodeString(byteArrayOf(), 61) to args,
                    StringDecryptor.decryptString(byteArrayOf(), 154) to (current - last).toString(),
                    StringDecryptor.decryptString(byteArrayOf(), 102) to tile.toString()
                )
            )
            // launchWhenResumed starts the chain only while the activity is resumed and pauses it
            // otherwise. The flow returned with -1 and true emits once markReady sets the
            // LiveData.
            activity.lifecycleScope.launchWhenResumed { lc.requestCoroutine(args, tile, activity, liveData) }
            return FlowSettings(
                NativeDecoder.decodeString(byteArrayOf(), 168),
                -1L,
                true,
                liveData.asFlow()
            )
        }
    }

    // Waits for the given delay, then loads two placements one after the other.
    private suspend fun delayedResume(
        delayMs: Long,
        key: String,
        isInterstitial: Boolean,
        lifecycleOwner: LifecycleOwner,
        consumer: Consumer<Boolean>
    ) {
        // delay suspends without blocking the Default dispatcher thread, and a value of 0
        // continues at once.
        delay(delayMs)
        val placement = if (isInterstitial) StringDecryptor.decryptString(byteArrayOf(), 229) else keyPrefix
        // This callback fires from the listener in registerWhenResumed, and updateState then
        // starts the second placement, so the two loads run one after the other.
        startRequest(placement, lifecycleOwner) { success ->
            updateState(isInterstitial, lifecycleOwner, consumer, success)
        }
    }

    private fun updateState(isInterstitial: Boolean, lifecycleOwner: LifecycleOwner, consumer: Consumer<Boolean>, success: Boolean) {
        val nextPlacement = if (isInterstitial)  StringDecryptor.decryptString(byteArrayOf(), 108) else placementId
        startRequest(nextPlacement, lifecycleOwner) {
            notifyConsumer(consumer, it)
        }
    }

    /**
     * Ends the chain by passing true to the consumer, which in requestCoroutine leads to
     * markReady.
     */
    private fun notifyConsumer(consumer: Consumer<Boolean>, success: Boolean) {
        consumer.accept(true)
    }

    private suspend fun registerWhenResumed(lifecycleOwner: LifecycleOwner, placementId: String, consumer: Consumer<Boolean>) {
        // whenResumed runs the block only while the owner is at least resumed, so the listener is
        // registered only for a visible screen.
        lifecycleOwner.whenResumed {
            LifecycleTracker.getLazy().trackSimple(lifecycleOwner, placementId, object : DefaultLogger() {
                // This event only records tracking data for the placement and does not call the
                // consumer, so the chain keeps waiting for logEventThree or logEventEleven.
                override fun logEventTwo(event: TaskRequest) {
                    EventTracker.trackEvent2(
                        NativeDecoder.decodeString(byteArrayOf(), 251),
                        mapOf((NativeDecoder.decodeString(byteArrayOf(), 124) + placementId)  to (NativeDecoder.decodeString(byteArrayOf(), 24)))
                    )
                }

                // Either this event or logEventEleven passes true to the consumer, which moves the
                // chain to its next step.
                override fun logEventThree(event: TaskRequest) {
                    consumer.accept(true)
                }

                override fun logEventEleven(event: TaskRequest) {
                    consumer.accept(true)
                }
            })
        }
    }

    /** Marks the live data done on the load events registerWhenResumed takes as done. */
    private class LiveDataListener(private val data: MutableLiveData<Boolean>) : DefaultLogger() {
        override fun logEventThree(event: TaskRequest) { MainScope().launch { data.value = true } }
        override fun logEventEleven(event: TaskRequest) { MainScope().launch { data.value = true } }
    }
}
