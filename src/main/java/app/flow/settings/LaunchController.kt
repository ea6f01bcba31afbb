package app.flow.settings

import androidx.fragment.app.FragmentActivity
import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import kotlinx.coroutines.delay

import com.Oo.o.Oo.NativeDecoder

import app.common.text.StringDecryptor
import app.launch.AppBootstrap
import app.lifecycle.loader.DefaultLogger
import app.lifecycle.tracking.LifecycleTracker
import app.permission.flow.StartupGate2
import app.session.repository.SessionRepository
import app.task.model.TaskRequest
import app.binding.dependency.EventTracker

class LaunchController {

    companion object {
        object DefaultStateLambda : () -> FlowSettings {
            override fun invoke(): FlowSettings {
                val delay = StartupGate2.getInstanceLazy().getDelayMillis()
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
        override fun invoke(): FlowSettings {
            val liveData = MutableLiveData<Boolean>()
            val args = activity.intent.getStringExtra(StringDecryptor.decryptString(byteArrayOf(), 112))?:""
            val current = System.currentTimeMillis()
            val last = lc.getLastRequestTime()
            val hr = ((AppBootstrap.getLazyInstance().decryptKey(NativeDecoder.decodeString(byteArrayOf(), 11)).toIntOrNull()) ?: 10) * 1000L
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
            activity.lifecycleScope.launchWhenResumed(RequestCoroutine(lc, args, tile, activity, liveData))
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
        delay(delayMs)
        val placement = if (isInterstitial) StringDecryptor.decryptString(byteArrayOf(), 229) else getKeyPrefix()
        startLoad(placement, lifecycleOwner) { success ->
            updateState(isInterstitial, lifecycleOwner, consumer, success)
        }
    }

    private fun updateState(isInterstitial: Boolean, lifecycleOwner: LifecycleOwner, consumer: Consumer<Boolean>, success: Boolean) {
        val nextPlacement = if (isInterstitial)  StringDecryptor.decryptString(byteArrayOf(), 108) else getPlacementId()
        startLoad(nextPlacement, lifecycleOwner) {
            notifyConsumer(consumer, it)
        }
    }

    private fun notifyConsumer(consumer: Consumer<Boolean>, success: Boolean) {
        consumer.accept(true)
    }

    private suspend fun registerWhenResumed(lifecycleOwner: LifecycleOwner, placementId: String, consumer: Consumer<Boolean>) {
        lifecycleOwner.whenResumed {
            LifecycleTracker.getLazy().trackSimple(lifecycleOwner, placementId, object : DefaultLogger() {
                override fun logEventTwo(event: TaskRequest) {
                    EventTracker.trackEvent2(
                        NativeDecoder.decodeString(byteArrayOf(), 251),
                        mapOf((NativeDecoder.decodeString(byteArrayOf(), 124) + placementId)  to (NativeDecoder.decodeString(byteArrayOf(), 24)))
                    )
                }

                override fun logEventThree(event: TaskRequest) {
                    consumer.accept(true)
                }

                override fun logEventEleven(event: TaskRequest) {
                    consumer.accept(true)
                }
            })
        }
    }
}
