package app.launch

import android.app.Application
import android.app.WallpaperManager
import android.content.Context
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ads.tracking.ParamsProvider
import app.ads.tracking.SinkBuilder
import app.adapt.ActivityHost as AdaptState
import app.binding.dependency.EventTracker
import app.binding.dependency.SdkInitializer
import app.reflect.util.AppEnvironment
import app.common.text.StringDecryptor
import app.counter.report.SyncScheduler
import app.crypto.strings.StringTable
import app.device.info2.DeviceInfoProvider
import app.digest.RestrictionRules
import app.launch.theme.ThemeManager
import app.logging.Logger2
import app.prefs.store.PrefsImpl
import app.promo.host.PromoManager
import app.promo.host.SdkOptions as SdkConfig2
import app.promo.sdk.host.lifecycle.AppComponent as SdkBridge
import app.task.TaskExecutor
import app.timesync.TimeSync
import app.ui.base.AppContext
import com.Oo.o.Oo.NativeDecoder
import com.talmetec.RemoteConfig
import com.deviceinfo.DeviceInfo
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Launch/Bootstrap module for SDK initialization
 * Handles SDK startup and analytics reporting
 */
class AppBootstrap private constructor() {
    
    private val initialized = AtomicBoolean(false)
    private val agreementState = MutableLiveData<Boolean>()
    
    companion object {
        private val lazyInstance = lazy { AppBootstrap() }

        @JvmField
        val NAME: String = StringDecryptor.decryptString(byteArrayOf(), 31)

        @JvmStatic
        fun getInstance(): AppBootstrap {
            return lazyInstance.value
        }

        private fun launchDelayedInit(bootstrap: AppBootstrap) {
            val customerId = bootstrap.decryptText(StringDecryptor.decryptString(byteArrayOf(), 141))
            MainScope().launch {
                Logger2.logDebugLegacy(StringDecryptor.decryptString(byteArrayOf(), 52), StringDecryptor.decryptString(byteArrayOf(), 6) + customerId)
                bootstrap.persistConsent(customerId != NativeDecoder.decodeString(byteArrayOf(), 149))
                if (bootstrap.readConsentFlag()) EventTracker.trackEvent2(NativeDecoder.decodeString(byteArrayOf(), 37), mapOf(
                        NativeDecoder.decodeString(byteArrayOf(), 16) to SdkInitializer.getConfigInstance().getConfigKey(),
                        NativeDecoder.decodeString(byteArrayOf(), 49) to StringDecryptor.decryptString(byteArrayOf(), 244)))
                bootstrap.agreementState.value = customerId != StringDecryptor.decryptString(byteArrayOf(), 118)
            }
        }

        private fun onProcessStateChanged(bootstrap: AppBootstrap, state: Int) {
            if (state == 1) TaskExecutor.getInstance().runDelayed({ launchDelayedInit(bootstrap) }, 100)
        }
    }
    
    private fun initSdk(context: Context) {
        Logger2.logDebugLegacy(StringDecryptor.decryptString(byteArrayOf(), 219), StringDecryptor.decryptString(byteArrayOf(), 203))
        
        // Enable auto-start
        PromoManager.getInstance().setAutoStart(true)
        
        // Initialize SDK
        val configBuilder = SdkConfig2.Builder()
            .disableFlagC()
            .disableFlagD()
            .disableFlagB()
        SdkBridge.initSdk(context, configBuilder.build())
        
        if (!readConsentFlag()) {
            agreementState.value = readConsentFlag()
        }
        // Register state change listener
        PromoManager.getInstance().addStateChangeListener { state -> Companion.onProcessStateChanged(this, state) }
        
        AdaptState.getInstance().loadedLive.postValue(true)
        Logger2.logDebugLegacy(NativeDecoder.decodeString(byteArrayOf(), 13), NativeDecoder.decodeString(byteArrayOf(), 43))
    }
    
    private fun reportDeviceInfo() {
        val params = mapOf(*arrayOf(
            StringDecryptor.decryptString(byteArrayOf(), 176) to SdkInitializer.getInstallerName(),
            NativeDecoder.decodeString(byteArrayOf(), 184) to Build.TYPE,
            StringDecryptor.decryptString(byteArrayOf(), 255) to DeviceInfo.getVersionCode().toString(),
            NativeDecoder.decodeString(byteArrayOf(), 87) to DeviceInfo.getBuildDate().toString(),
            StringDecryptor.decryptString(byteArrayOf(), 173) to DeviceInfo.getAbi().toString(),
            StringDecryptor.decryptString(byteArrayOf(), 214) to AppEnvironment.appPackageName,
            NativeDecoder.decodeString(byteArrayOf(), 65) to StringTable.StringConstantsC.reportValue.toString(),
            NativeDecoder.decodeString(byteArrayOf(), 60) to DeviceInfo.getFirstInstallTime(AppContext.getApplication()).toString(),
            StringDecryptor.decryptString(byteArrayOf(), 103) to AppEnvironment.isChineseLocale.toString(),
            StringDecryptor.decryptString(byteArrayOf(), 68) to Locale.getDefault().getLanguage().toString(),
            NativeDecoder.decodeString(byteArrayOf(), 48) to TimeZone.getDefault().getID().toString()
        ))
        SinkBuilder.create().putAllAttributes(params)
        SinkBuilder.create().setSink(DeviceStatsProvider())
    }
    
    fun initialize(application: Application) {
        // Initialize SDK components
        SdkBridge.onApplicationCreate(application)

        // Check if initialization should proceed
        val isRestricted = RestrictionRules.isRestricted(application, DeviceInfo.getDeviceId())
        Logger2.logDebugLegacy(StringDecryptor.decryptString(byteArrayOf(), 248), NativeDecoder.decodeString(byteArrayOf(), 49) + isRestricted + NativeDecoder.decodeString(byteArrayOf(),244) + DeviceInfo.getDeviceId() + NativeDecoder.decodeString(byteArrayOf(),227) + 
                initialized.get() + "]")
        
        // Initialize SDK if not already done
        if (!isRestricted && !initialized.get()) {
            reportDeviceInfo()
            initSdk(application)
            initialized.set(true)
        }
    }
    
    fun attachContext(application: Application, context: Context) {
        SdkBridge.onAttachBaseContext(application, context)
    }
    
    fun onAppStart(context: Context) {
        // Check if reinitialization is needed
        val isRestricted = RestrictionRules.isRestricted(context, DeviceInfo.getDeviceId())
        Logger2.logDebugLegacy(StringDecryptor.decryptString(byteArrayOf(), 153), NativeDecoder.decodeString(byteArrayOf(), 15) + isRestricted + StringDecryptor.decryptString(byteArrayOf(), 110) + DeviceInfo.getDeviceId() + StringDecryptor.decryptString(byteArrayOf(), 190) + 
                initialized.get() + "]")
        
        // Initialize SDK if restricted but not initialized
        if (isRestricted && !initialized.get()) {
            reportDeviceInfo()
            initSdk(context.getApplicationContext())
            initialized.set(true)
        }
        
        AdaptState.getInstance().start(DeviceInfoProvider())
        SyncScheduler.getInstance().observeEvents()
        ThemeManager.getImpl().startObserving()
    }
    
    fun getAgreementStatus(): LiveData<Boolean> = agreementState

    fun decryptText(text: String): String = RemoteConfig.fetchConfigJson(text)

    fun decryptKey(key: String): String = RemoteConfig.getConfigValue(key)
    
    /**
     * Supplies extra report parameters
     */
    class DeviceStatsProvider : ParamsProvider {
        
        override fun getParams(): Map<String, String> {
            return mapOf(
                NativeDecoder.decodeString(byteArrayOf(), 81) to (MMKV.defaultMMKV().decodeLong(NativeDecoder.decodeString(byteArrayOf(), 21)) > 1000L).toString(),
                
                NativeDecoder.decodeString(byteArrayOf(), 255) to (TimeSync.getInstance().elapsedTimestamp?.wallClock ?: 0L).toString(),
                
                // Whether this app's wallpaper is the active one
                StringDecryptor.decryptString(byteArrayOf(), 80) to (WallpaperManager.getInstance(AppContext.getApplication()).getWallpaperInfo()?.packageName == AppContext.getApplication().packageName).let {
                    if (it) StringDecryptor.decryptString(byteArrayOf(), 9)
                    else NativeDecoder.decodeString(byteArrayOf(), 74)
                },
                
                NativeDecoder.decodeString(byteArrayOf(), 106) to PrefsImpl.obtain().getLong(StringDecryptor.decryptString(byteArrayOf(), 203), 0L).toString()
            )
        }
    }

    private fun readConsentFlag(): Boolean {
        val prefs = MMKV.defaultMMKV()
        return prefs.decodeBool(StringDecryptor.decryptString(byteArrayOf(), 35), true)
    }

    private fun persistConsent(value: Boolean) {
        val prefs = MMKV.defaultMMKV()
        prefs.encode(NativeDecoder.decodeString(byteArrayOf(), 155), value)
    }
}
