package app.promo.host

import android.app.Activity
import android.app.Application
import android.content.Context
import app.asset.cache.SharedPrefs
import app.core.plugin.SocialAgentManager
import app.notice.banner.BannerManager
import app.notice.banner.RemoteConfig as AdPlan
import app.notice.banner.SimpleXmlConfig
import app.sdk.promo.host.state.PromoEvent
import app.sdk.promo.host.state.PromoSource
import com.deviceinfo.DeviceInfo
import com.talmetec.RemoteConfig
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The promo host's core: the application and the activities it is told of by the plugin host, its
 * ready state and the listeners that wait for it, and the promo config values.
 */
object PromoManager {
    @JvmField
    val instance: PromoManager = this

    @JvmStatic
    fun getInstance(): PromoManager = this

    /** Told of the promo config's changes. */
    interface StateListener {
        fun onStateChanged(event: PromoEvent?, source: PromoSource?)
    }

    const val STATE_READY = 1

    private var application: Application? = null
    private var baseContext: Context? = null
    private var currentActivity: WeakReference<Activity>? = null
    private var lastActivity: WeakReference<Activity>? = null
    private var ready = false
    private var autoStart = false
    private var logEnabled = false
    private var debugMode = false
    private var logLevel = 0
    private var sourceTag = ""
    private var paramCallback: ((String, String) -> Unit)? = null
    private val baseCallbacks = CopyOnWriteArrayList<(String, Int) -> Unit>()
    private val stateListeners = CopyOnWriteArrayList<StateListener>()
    private val stateChangeListeners = CopyOnWriteArrayList<(Int) -> Unit>()
    private var adPlan: AdPlan? = null

    fun applicationOnCreate(application: Application) {
        this.application = application
        SharedPrefs.init(application)
        // The packaged app settings (channel, switches, notice texts) that the promo modules read.
        BannerManager.getInstance().loadConfig(application)
        if (autoStart && !ready) init()
    }

    fun applicationAttachBaseContext(application: Application, context: Context) {
        this.application = application
        baseContext = context
    }

    fun activityOnCreate(activity: Activity) = setCurrentActivity(activity)

    fun activityOnResume(activity: Activity) = setCurrentActivity(activity)

    fun activityOnPause(activity: Activity) {
        if (currentActivity?.get() === activity) currentActivity = null
    }

    fun setCurrentActivity(activity: Activity) {
        currentActivity = WeakReference(activity)
        lastActivity = WeakReference(activity)
        if (application == null) application = activity.application
    }

    /** Marks the host ready and tells everyone who waits for it. */
    fun init() {
        if (ready) return
        ready = true
        // The social agents (login, share, invite) start on the host's context once it is ready.
        SocialAgentManager.getInstance().init()
        stateChangeListeners.forEach { it(STATE_READY) }
        paramCallback?.invoke(sourceTag, DeviceInfo.getDeviceId())
        stateListeners.forEach { it.onStateChanged(PromoEvent.REFRESH_ALL, PromoSource.DEFAULT) }
        baseCallbacks.forEach { it("", 0) }
    }

    fun isReady(): Boolean = ready

    fun setAutoStart(autoStart: Boolean) {
        this.autoStart = autoStart
    }

    fun setLogEnabled(enabled: Boolean) {
        logEnabled = enabled
    }

    fun setDebugMode(debug: Boolean) {
        debugMode = debug
    }

    fun setLogLevel(level: Int) {
        logLevel = level
        SdkLogger.setLogLevel(level)
    }

    fun setSourceTag(tag: String) {
        sourceTag = tag
    }

    fun setParamCallback(callback: (String, String) -> Unit) {
        paramCallback = callback
        if (ready) callback(sourceTag, DeviceInfo.getDeviceId())
    }

    fun addBaseCallback(callback: (String, Int) -> Unit) {
        baseCallbacks.add(callback)
        if (ready) callback("", 0)
    }

    fun addStateChangeListener(listener: (Int) -> Unit) {
        stateChangeListeners.add(listener)
        if (ready) listener(STATE_READY)
    }

    fun addStateListenerAgain(listener: StateListener) {
        stateListeners.add(listener)
    }

    /** A promo config value, read from the remote config. */
    fun decryptConfig(key: String): String = RemoteConfig.getConfigValue(key)

    /** Reports a promo property (attribution channel, account...) as an event. */
    fun reportError(key: String, value: String, code: Int) {
        SdkLogger.logSingleEvent(key, value)
    }

    fun getApplication(): Application? = application

    fun getContext(): Context? = application ?: baseContext

    fun getActivity(): Activity? = currentActivity?.get()

    fun getLastActivity(): Activity? = lastActivity?.get()

    fun getAdPlan(): AdPlan? {
        val context = getContext() ?: return null
        return adPlan ?: AdPlan.load(context).also { adPlan = it }
    }

    fun getPrimaryLoader(): SimpleXmlConfig? = SimpleXmlConfig.create(decryptConfig(PRIMARY_CONFIG_KEY))

    /** The remote config key of the exit screen's XML settings. */
    const val PRIMARY_CONFIG_KEY = "exit_config"
}
