package app.flow.settings

import android.content.Context
import androidx.core.util.Consumer
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import app.module.service.api.router.RouterServices
import app.ads.events.AdEvent
import app.binding.dependency.EventTracker
import app.binding.dependency.SdkInitializer
import app.common.text.StringDecoder
import app.config.AdInfo2
import app.debug.monitor.ResourceLoader
import app.lifecycle.loader.DefaultLogger
import app.lifecycle.tracking.LifecycleTracker
import app.logging.Logger2
import com.Oo.o.Oo.NativeDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LaunchController {
    private var lastRequestTime: Long = 0
    private val keyPrefix = NativeDecoder.decodeString(byteArrayOf(), 68)
    private val placementId = StringDecoder.decodeText(byteArrayOf(), 55)

    object IdleStateProvider : () -> AdCallback {
        override fun invoke(): AdCallback = AdCallback(
                NativeDecoder.decodeString(byteArrayOf(), 75),
                AdEvent.getLogTag.getInstance().createdAt(),
                false,
        SdkInitializer.instance.observeReady().asFlow()
        )
    }

    val readyState: () -> AdCallback
        get() = IdleStateProvider

    val idleState: () -> AdCallback
        get() = FlowFactoryLambda.instance

    val errorState: () -> AdCallback
        get() = DefaultStateLambda.instance

    fun createLoadingState(activity: FragmentActivity): () -> AdCallback = FlowLaunchLambda(activity)

    fun createNoopState(context: Context): () -> AdCallback = TimeoutFlowLambda.instance

    fun createFragmentState(fragment: Fragment): () -> AdCallback = FragmentStatusProvider(fragment, this)

    fun createTimedState(activity: FragmentActivity): () -> AdCallback = {
        lastRequestTime = System.currentTimeMillis()
        val timeout = AdInfo2.WaitOneSecond.getInstance().getItemValue(StringDecoder.decodeText(byteArrayOf(), 12)).toLongOrNull() ?: 15L
        val liveData = MutableLiveData<Boolean>()
        EventTracker.trackEvent2(StringDecoder.decodeText(byteArrayOf(), 172),
            mapOf(StringDecoder.decodeText(byteArrayOf(), 13) + applyPrefix(keyPrefix, activity) to NativeDecoder.decodeString(byteArrayOf(), 0))
        )
        val tracker = LifecycleTracker.trackLifecycle
        tracker.getLazy().trackState(activity, applyPrefix(keyPrefix, activity), LiveDataListener(liveData))
        tracker.getLazy().trackState(activity, applyPrefix(placementId, activity), DefaultLogger())
        tracker.getLazy().trackState(activity, StringDecoder.decodeText(byteArrayOf(), 6), DefaultLogger())
        tracker.getLazy().trackState(activity, NativeDecoder.decodeString(byteArrayOf(), 154), DefaultLogger())
        AdCallback(StringDecoder.decodeText(byteArrayOf(), 204), timeout * 1000, false, liveData.asFlow())
    }

    fun createActivityState(activity: FragmentActivity): () -> AdCallback = ResumeLaunchLambda(activity, this)

    fun createRetryState(activity: FragmentActivity): () -> AdCallback = StatusFlowProvider(activity, this)

    fun createFragmentRetryState(fragment: Fragment): () -> AdCallback = FragmentFlowLambda(fragment, this)

    fun isEnabled(): Boolean {
        val provider = RouterServices.instance.getModuleProvider()
        return provider?.isLoggedIn() == true
    }

    private fun applyPrefix(base: String, activity: FragmentActivity): String =
        if (isEnabled()) NativeDecoder.decodeString(byteArrayOf(), 184) + base else base

    private fun markReady(data: MutableLiveData<Boolean>, success: Boolean) {
        MainScope().launch { data.value = true }
    }

    private suspend fun requestAndWait(hasPrefix: Boolean, timeoutSec: Long, owner: LifecycleOwner, callback: Consumer<Boolean>) {
        obtainTracker().logTraceMessage(StringDecoder.decodeText(byteArrayOf(), 142) + timeoutSec)
        withContext(Dispatchers.Default, DelayedResumeCoroutine(timeoutSec, this@LaunchController, hasPrefix, owner, callback))
    }

    private suspend fun requestCoroutine(
        keyPrefix: String, timeoutSec: Long, owner: FragmentActivity, liveData: MutableLiveData<Boolean>
    ) {
        requestAndWait(keyPrefix.length > 0, timeoutSec, owner, Consumer<Boolean> { result -> markReady(liveData, result) })
    }

    private fun obtainTracker(): Logger2.TaggedLogger = Logger2.getTaggedLogger(StringDecoder.decodeText(byteArrayOf(), 39))

    private fun startRequest(targetKey: String, owner: LifecycleOwner, callback: Consumer<Boolean>) {
        if (!ResourceLoader.holder.getInstance().hasPending(targetKey)) {
            obtainTracker().logTraceMessage(
                StringDecoder.decodeText(byteArrayOf(), 3) + targetKey + StringDecoder.decodeText(
                    byteArrayOf(),
                    185
                )
            )
            EventTracker.trackEvent2(NativeDecoder.decodeString(byteArrayOf(), 101),
                mapOf(NativeDecoder.decodeString(byteArrayOf(), 192) + targetKey to NativeDecoder.decodeString(byteArrayOf(), 69))
            )
        }
        MainScope().launch(block = WhenResumedCoroutine(owner, targetKey, callback))
    }
}
