/*
 * Combines several LiveData sources into one Boolean that says whether ads should be disabled,
 * then acts on that value. The lazy liveData attaches one shared observer to every source, so any
 * change reruns refreshState. refreshState recomputes all conditions from the sources' current
 * values and publishes the negation of their combined result only when it changes. start
 * subscribes to that Boolean and forwards each value it receives to
 * SdkInitializer.updateActivityFlag, and the first false value also starts a dispatcher's
 * controller once. start then calls registerTimeout and RefreshConfig.observe.
 */
package app.status

import com.Oo.o.Oo.NativeDecoder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import app.async.session.WallpaperChangeReceiver as ScrollProxyState
import app.binding.dependency.EventTracker
import app.binding.dependency.SdkInitializer
import app.common.text.StringDecryptor
import app.config.refresh.RefreshConfig
import app.databinding10.RouterHelper
import app.flow.cancel.observeForeverUntil
import app.logging.Logger2
import app.session.repository.SessionRepository
import app.ui.bind.api.ActionDispatcher
import app.ui.bind.settings.ConfigValueSource
import java.util.concurrent.atomic.AtomicBoolean

object AdParamChecker {

    val TAG: String = NativeDecoder.decode(byteArrayOf(), 185)

    private val initialized = AtomicBoolean(false)

    /**
     * Resolved through RouterHelper on first use and may be null; when null, its counter is never
     * observed and isActivityReady is true, because null differs from 2.
     */
    private val configSource: ConfigValueSource? by lazy {
        RouterHelper.navigate(
            StringDecryptor.decryptString(byteArrayOf(), 127)
        ) as ConfigValueSource?
    }

    val liveData: LiveData<Boolean> by lazy {
        val mediatorLiveData = MediatorLiveData<Boolean>()

        val observer = Observer<Any?> {
            refreshState(mediatorLiveData)
        }

        mediatorLiveData.addSource(RefreshConfig.getRefreshing(), observer)
        mediatorLiveData.addSource(SdkInitializer.configInstance.readyState(), observer)
        mediatorLiveData.addSource(SessionRepository.currentSession().liveState(), observer)
        mediatorLiveData.addSource(ScrollProxyState.liveStatus, observer)
        // The player is looked up once, when the lazy block runs, so a player that appears later
        // is never added as a source; a null player counts as stopped in refreshState.
        ScrollProxyState.getPlayer()?.let {
            mediatorLiveData.addSource(it.isPlaying(), observer)
        }
        configSource?.let {
            mediatorLiveData.addSource(it.counter, observer)
        }
        // Seeds a value before any source fires, using a simpler rule than refreshState: false
        // only when refreshing is disabled and handleMissingService returns true, otherwise true.
        mediatorLiveData.value = checkContainsValidParam()
        mediatorLiveData
    }

    private fun checkContainsValidParam(): Boolean {
        val result = if (!RefreshConfig.enabled() && ScrollProxyState.handleMissingService()) {
            false
        } else {
            true
        }

        Logger2.logTrace(
            NativeDecoder.decode(byteArrayOf(), 196) + result +
                    StringDecryptor.decryptString(byteArrayOf(), 233) +
                    RefreshConfig.enabled() +
                    NativeDecoder.decode(byteArrayOf(), 67) +
                    !ScrollProxyState.handleMissingService() +
                    "]"
        )

        return result
    }

    // Publishes the inverse of the combined conditions whenever it differs from the current value.
    @Synchronized
    private fun refreshState(liveData: MediatorLiveData<Boolean>) {
        val isNotRefreshing = RefreshConfig.getRefreshing().value != true
        // True only for a non-null value other than true, so an unset ready state keeps
        // allConditionsMet false.
        val isConfigReady = SdkInitializer.configInstance.readyState().value != null &&
                SdkInitializer.configInstance.readyState().value != true
        // A null session state makes this false; otherwise the setting must not be on, and a null
        // featureSwitches result counts as off.
        val isSessionReady = if (SessionRepository.currentSession().liveState().value != null) {
            SessionRepository.currentSession().featureSwitches()?.isASettingOn() != true
        } else {
            false
        }
        val isServiceEnabled = ScrollProxyState.handleMissingService()
        val isServiceStopped = ScrollProxyState.getPlayer()?.isPlaying()?.value != true
        val isActivityReady = configSource?.counter?.value != 2

        // Example: not refreshing, handleMissingService true, player not playing, counter 1, ready
        // state false, and session state present with the setting off; all six hold, so
        // shouldDisableAd is false.
        val allConditionsMet =
            isNotRefreshing && isServiceEnabled && isServiceStopped && isActivityReady && isConfigReady && isSessionReady

        val shouldDisableAd = !allConditionsMet

        Logger2.getTaggedLogger(StringDecryptor.decryptString(byteArrayOf(), 202)).log(
            StringDecryptor.decryptString(byteArrayOf(), 87) + allConditionsMet +
                    StringDecryptor.decryptString(byteArrayOf(), 206) + isNotRefreshing +
                    StringDecryptor.decryptString(byteArrayOf(), 129) + isServiceEnabled +
                    StringDecryptor.decryptString(byteArrayOf(), 195) + isServiceStopped +
                    NativeDecoder.decode(byteArrayOf(), 199) + isActivityReady +
                    NativeDecoder.decode(byteArrayOf(), 142) + isConfigReady +
                    NativeDecoder.decode(byteArrayOf(), 75) + isSessionReady
        )

        // this.liveData is the lazy property, and the parameter is the same mediator because
        // refreshState is only called from the observer created inside that lazy block; the check
        // skips repeated values, so the event fires only on a change to false, including a change
        // from null.
        if (this.liveData.value != shouldDisableAd) {
            if (!shouldDisableAd) {
                EventTracker.trackEvent2(
                    StringDecryptor.decryptString(byteArrayOf(), 51),
                    mapOf(StringDecryptor.decryptString(byteArrayOf(), 226) to SdkInitializer.configInstance.configState())
                )
            }
            liveData.value = shouldDisableAd
        }
        Logger2.logTrace(StringDecryptor.decryptString(byteArrayOf(), 41) + shouldDisableAd)
    }

    private fun initOnce() {
        // compareAndSet lets only the first caller on any thread run this block; a null dispatcher
        // still uses up the flag, so the start is not attempted again.
        if (initialized.compareAndSet(false, true)) {
            Logger2.logTrace(NativeDecoder.decode(byteArrayOf(), 6))
            (RouterHelper.navigate(
                StringDecryptor.decryptString(byteArrayOf(), 185)
            ) as ActionDispatcher?)?.controller?.start()
        }
    }

    /**
     * initOnce runs before the flag update, so the controller is started before SdkInitializer
     * receives the first enabled state.
     */
    private fun updateFlag(disabled: Boolean) {
        if (!disabled) { initOnce() }
        SdkInitializer.updateActivityFlag(disabled)
    }

    fun start() {
        liveData.observeForeverUntil { disabled ->
            Logger2.getTaggedLogger(
                StringDecryptor.decryptString(byteArrayOf(), 120)
            ).log(NativeDecoder.decode(byteArrayOf(), 137) + disabled)
            updateFlag(disabled)
            // The callback returns true exactly when the received value is false, that is, when
            // ads are enabled.
            !disabled
        }

        ScrollProxyState.registerTimeout()
        RefreshConfig.observe()
    }
}
