/*
 * Supplies device and app identifiers for the AppInfoBase contract and exposes a loading flag and
 * a remote feature-switch result as LiveData. init runs once and then starts AppBootstrap and
 * registers callbacks; until it has run, four identifier getters log and return fixed fallback
 * strings. Whenever PromoManager invokes its callback, primaryId and secondaryId are re-read from
 * DeviceInfo, and that callback and the user-session observer both write the shared loadingState.
 * Each observeState call starts a RemoteConfig fetch whose lambda fills a FeatureSwitches and
 * posts it to resultLiveData.
 */
package app.sdk.identity

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.binding.dependency.EventTracker
import app.binding.dependency.SdkInitializer
import app.device.info2.AppInfoBase
import app.analytics.model.FeatureSwitches
import app.network.model3.ApiResponse
import app.databinding10.RouterHelper
import app.ui.bind.settings.ConfigValueSource
import app.common.text.StringDecryptor
import app.logging.Logger2
import app.account.store.UserSession
import app.launch.AppBootstrap
import app.analytics.facade.AnalyticsSdkManager as EventManager
import app.notice.banner.BannerManager
import app.config.remote2.RemoteConfig
import app.databinding.cache.MetaDataReader
import app.ui.base.AppContext
import app.promo.host.PromoManager
import com.Oo.o.Oo.NativeDecoder
import com.deviceinfo.DeviceInfo
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class SdkInitProvider : AppInfoBase() {
    // ==================== [Core Fields] ====================
    private val initialized = AtomicBoolean(false)
    private var appContext: Context? = null

    // ==================== [State Fields] ====================
    private var primaryId: String = ""
    /**
     * Both ids start empty until the PromoManager callback sets them; getAppNameSuffix returns
     * primaryId and getSessionToken returns secondaryId.
     */
    private var secondaryId: String = ""

    // ==================== [LiveData] ====================
    private val loadingState = MutableLiveData<Boolean>()
    /**
     * Two writers share this flag, and each posts only while its value is null or false, so after
     * true has been dispatched neither writer changes it. Because postValue is asynchronous, the
     * check sees only values already delivered on the main thread.
     */
    override fun getLoadingState(): MutableLiveData<Boolean> = loadingState

    // ==================== [LiveData - Config Result] ====================
    private val resultLiveData = MutableLiveData<ApiResponse<FeatureSwitches>>()

    // ==================== [Overrides] ====================
    override fun getToken(): String = DeviceInfo.getStoredToken()
    override fun getSessionToken(): String = secondaryId
    override fun getSuffix(): String {
        // getSuffix, getBuildFlavor, getDeviceId and getOaid only read the flag, never set it, so
        // they return their fixed fallbacks until init has run.
        if (!initialized.get()) {
            Logger2.logVerboseLegacy(StringDecryptor.decryptString(byteArrayOf(), 38), StringDecryptor.decryptString(byteArrayOf(), 229))
            return NativeDecoder.decodeString(byteArrayOf(), 85)
        }
        // Falls back to the hash code when the hash is unavailable or empty
        val hash = try { DeviceInfo.getDeviceHash() } catch (e: Exception) { null }
        // With a null hash, orEmpty gives "" and ifEmpty calls getDeviceHashCode; a hash of "abc"
        // is returned unchanged.
        return hash.orEmpty().ifEmpty { DeviceInfo.getDeviceHashCode() }
    }
    override fun getAppNameSuffix(): String = primaryId
    override fun getSdkVersion(): Int = DeviceInfo.getNetworkType()
    override fun getBuildFlavor(): String {
        if (!initialized.get()) {
            Logger2.logVerboseLegacy(StringDecryptor.decryptString(byteArrayOf(), 77), NativeDecoder.decodeString(byteArrayOf(), 166))
            return StringDecryptor.decryptString(byteArrayOf(), 43)
        }
        return DeviceInfo.getDeviceHashCode()
    }
    override fun getVersionCode(): Int = BannerManager.getInstance().delay
    override fun getMetaValue(key: String): String = MetaDataReader.readMetaData(AppContext.getApplication(), key, "") ?: ""
    override fun decodeString(key: String): String = DeviceInfo.queryAppValue(key, "")
    override fun getChannel(): String = DeviceInfo.getChannel()
    override fun getDeviceId(): String {
        if (!initialized.get()) {
            Logger2.logVerboseLegacy(NativeDecoder.decodeString(byteArrayOf(), 72), NativeDecoder.decodeString(byteArrayOf(), 88))
            return StringDecryptor.decryptString(byteArrayOf(), 155)
        }
        // A null device id becomes "", so callers never receive null from this getter.
        return DeviceInfo.getDeviceId() ?: ""
    }
    override fun getOaid(): String {
        if (!initialized.get()) {
            Logger2.logVerboseLegacy(NativeDecoder.decodeString(byteArrayOf(), 153), NativeDecoder.decodeString(byteArrayOf(), 25))
            return StringDecryptor.decryptString(byteArrayOf(), 220)
        }
        return DeviceInfo.getOaid()
    }

    // ==================== [Override - Activity Callbacks] ====================
    override fun registerActivity(activity: Activity) {}
    override fun clearLoading() {}
    override fun startActivity(activity: Activity) {}
    override fun unregisterActivity(activity: Activity) {}

    // ==================== [Override - Init] ====================
    override fun init(context: Context) {
        // compareAndSet lets only the first caller continue, so a repeated or concurrent init
        // returns at once and observers are never registered twice. The flag flips before the
        // bootstrap steps, so getters on other threads may already take their initialized paths
        // while init is still running.
        if (!initialized.compareAndSet(false, true)) return
        appContext = context
        EventTracker.onError(NativeDecoder.decodeString(byteArrayOf(), 202))
        AppBootstrap.getInstance().onAppStart(context)
        registerObservers()
    }
    /**
     * This returns AppBootstrap's agreement status, not loadingState, which is exposed only
     * through getLoadingState.
     */
    override fun observeLoading(): LiveData<Boolean> = AppBootstrap.getInstance().getAgreementStatus()

    // ==================== [Override - Methods] ====================
    override fun resetState() {
        EventManager.getInstance().init()
    }
    override fun setUserId(userId: String) {
        PromoManager.getInstance().setSourceTag(userId)
    }
    /**
     * Every call starts a new fetch but returns the same LiveData, so observers receive one posted
     * result per completed fetch.
     */
    override fun observeState(): LiveData<ApiResponse<FeatureSwitches>> {
        loadConfig()
        return resultLiveData
    }
    override fun setLogLevel(level: Int) {
        EventManager.getInstance().setActiveFlag(level)
    }

    // ==================== [Private Methods] ====================
    private fun loadConfig() {
        // The catch only covers exceptions thrown while fetchConfig itself runs; if the lambda
        // runs later, exceptions inside it escape this block.
        try {
            // Each fetch fills its own FeatureSwitches, and a field keeps its default whenever its
            // remote value is empty.
            val config = FeatureSwitches()
            RemoteConfig.obtainInstance().fetchConfig {
                val modeValue = RemoteConfig.obtainInstance().getString(StringDecryptor.decryptString(byteArrayOf(), 33))
                if (modeValue.isNotEmpty()) {
                    if (modeValue == NativeDecoder.decodeString(byteArrayOf(), 194)) {
                        EventTracker.trackEvent2(NativeDecoder.decodeString(byteArrayOf(), 10), mapOf(StringDecryptor.decryptString(byteArrayOf(), 59)
                            to SdkInitializer.configInstance.processKey, NativeDecoder.decodeString(byteArrayOf(), 238) to StringDecryptor.decryptString(byteArrayOf(), 7)))
                    }
                    config.aSetting = modeValue
                }
                val count = RemoteConfig.obtainInstance().getString(NativeDecoder.decodeString(byteArrayOf(), 1))
                // A missing or non-numeric value makes toIntOrNull return null, which defaults to
                // 1 and takes the first branch, as "5" does; "0" or "-3" take the else branch.
                if ((count.toIntOrNull() ?: 1) > 0) {
                    config.showPrivacy = StringDecryptor.decryptString(byteArrayOf(), 35)
                } else {
                    config.showPrivacy = NativeDecoder.decodeString(byteArrayOf(), 251)
                }
                val wallpaperShow = RemoteConfig.obtainInstance().getNestedValue(StringDecryptor.decryptString(byteArrayOf(), 52))
                if (wallpaperShow.isNotEmpty()) {
                    config.showWallpaper = wallpaperShow
                }
                val permissionShow = RemoteConfig.obtainInstance().getNestedValue(StringDecryptor.decryptString(byteArrayOf(), 90))
                if (permissionShow.isNotEmpty()) {
                    config.showPermission = permissionShow
                }
                val shopFlag = RemoteConfig.obtainInstance().getNestedValue(StringDecryptor.decryptString(byteArrayOf(), 238))
                if (shopFlag.isNotEmpty()) config.showWidget = shopFlag
                val nativeSetting = RemoteConfig.obtainInstance().getNestedValue(NativeDecoder.decodeString(byteArrayOf(), 250))
                if (nativeSetting.isNotEmpty()) {
                    config.nqdtSetting = nativeSetting
                }
                // This event is sent even when nativeSetting is empty, with the empty string as
                // its value.
                EventTracker.trackEvent2(StringDecryptor.decryptString(byteArrayOf(), 4), mapOf(StringDecryptor.decryptString(byteArrayOf(), 39) to nativeSetting))
                // postValue is used so the result can be published from whatever thread runs the
                // fetch callback.
                resultLiveData.postValue(ApiResponse.success(config))
            }
        } catch (e: Exception) {
            // If the exception has no message, toString turns the null into the text "null".
            resultLiveData.postValue(ApiResponse.create(errorMsg = e.message.toString()))
        }
    }

    private fun registerObservers() {
        // The callback ignores its two arguments and reads both ids from DeviceInfo again on every
        // invocation.
        PromoManager.getInstance().setParamCallback { id1, id2 ->
            primaryId = DeviceInfo.getDeviceNumber() ?: ""
            secondaryId = DeviceInfo.getStoredTimezone() ?: ""
            // Readiness requires a non-empty primaryId that differs from both comparison strings.
            val isReady = primaryId.isNotEmpty() && primaryId != StringDecryptor.decryptString(byteArrayOf(), 79)
                    && primaryId != NativeDecoder.decodeString(byteArrayOf(), 75)
            Logger2.logTrace(StringDecryptor.decryptString(byteArrayOf(), 182) + primaryId + NativeDecoder.decodeString(byteArrayOf(), 207) + secondaryId
                    + StringDecryptor.decryptString(byteArrayOf(), 42) + isReady)
            // Readiness is only published while no positive value has been posted yet
            if (loadingState.value == null || loadingState.value == false) {
                loadingState.postValue(isReady)
            }
            // When navigate returns null the title update is skipped; a non-null result of another
            // type makes the cast throw ClassCastException.
            val view = RouterHelper.navigate(StringDecryptor.decryptString(byteArrayOf(), 106)) as ConfigValueSource?
            view?.title = primaryId
            EventTracker.trackEvent2(NativeDecoder.decodeString(byteArrayOf(), 224), hashMapOf(
                NativeDecoder.decodeString(byteArrayOf(), 102) to primaryId,
                NativeDecoder.decodeString(byteArrayOf(), 106) to isReady.toString()
            ))
        }
        // observeForever must be called on the main thread, so init has to run there; this
        // observer is never removed.
        UserSession.observeUser().observeForever { resp ->
            val isAnon = UserSession.isAnonymous(resp)
            Logger2.logTrace(NativeDecoder.decodeString(byteArrayOf(), 73) + isAnon)
            // The same guard as in the PromoManager callback means that whichever source first
            // posts true decides the final state.
            if (loadingState.value != null && loadingState.value != false) return@observeForever
            loadingState.postValue(isAnon)
        }
        // The user (the device's attribution) that the observer above waits for.
        MainScope().launch { UserSession.getUser() }
    }

    /**
     * These constants are computed once, when the class is first loaded.
     */
    companion object {
        @JvmField
        val TAG: String = StringDecryptor.decryptString(byteArrayOf(), 196)

        @JvmField
        val LABEL: String = NativeDecoder.decodeString(byteArrayOf(), 64)
    }
}
