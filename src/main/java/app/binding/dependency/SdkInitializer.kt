package app.binding.dependency

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.download.holder.AppInfo
import app.download.holder.InstanceHolder
import app.logging.Logger2
import app.report.worker.DelayedWorkScheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The app's identity and start hub: holds the [AppInfo] that the process bootstrap hands in, runs its
 * init at once or after consent, tells whether the app is in the foreground, and exposes the ids, the
 * config lookups and the readiness state that the modules read.
 */
object SdkInitializer {
    @JvmField
    val instance: SdkInitializer = this

    @JvmStatic
    fun getInstance(): SdkInitializer = this

    val configInstance: Config @JvmName("configInstanceValue") get() = config
    private val config = Config()

    @JvmStatic
    fun getConfigInstance(): Config = configInstance

    /** The lines the scheduling code writes. */
    object Log {
        fun logInfo(message: String) = Logger2.logInfo(message)
        fun logDebug(message: String) = Logger2.logDebug(message)
    }

    @JvmField
    val logger = Log

    private var application: Application? = null
    private var appInfo: AppInfo? = null
    private var pendingAction: Runnable? = null
    private var startedActivities = 0
    private var adsDisabled = false

    fun appInfo(): AppInfo = appInfo ?: InstanceHolder.instance

    @JvmStatic
    fun initialize(application: Application, appInfo: AppInfo, processName: String) {
        this.application = application
        this.appInfo = appInfo
        InstanceHolder.setIfAbsent(appInfo)
        application.registerActivityLifecycleCallbacks(ForegroundCallbacks)
        appInfo.init(application)
        Logger2.logDebugLegacy(processName, appInfo.packageName)
    }

    /** Holds the init back until [runPendingAction] (the user's consent). */
    @JvmStatic
    fun deferInitialize(application: Application, appInfo: AppInfo, processName: String) {
        this.application = application
        this.appInfo = appInfo
        pendingAction = Runnable { initialize(application, appInfo, processName) }
    }

    @JvmStatic
    fun runPendingAction() {
        val action = pendingAction ?: return
        pendingAction = null
        action.run()
    }

    /** Starts the app's background jobs: the session config load (the launch gate waits on it), the daily ping worker. */
    fun launchJobs() {
        app.session.repository.SessionRepository.start()
        DelayedWorkScheduler.initialize()
        DelayedWorkScheduler.enqueueDelayedWork(0)
    }

    fun isInitialized(): Boolean = appInfo != null && pendingAction == null

    @JvmStatic
    fun observeReady(): LiveData<Boolean> = appInfo().loadingState

    fun isReady(): Boolean = observeReady().value == true

    @JvmStatic
    fun isForeground(): Boolean = startedActivities > 0

    val isForeground: Boolean
        @JvmName("isForegroundValue") get() = isForeground()

    @JvmStatic
    fun getActivityCount(): Int = startedActivities

    @JvmStatic
    fun updateActivityFlag(disabled: Boolean) {
        adsDisabled = disabled
    }

    /** The time of the first install, in milliseconds. */
    @JvmStatic
    fun loadLaunchCount(): Single<Long> = Single.fromCallable {
        val app = application ?: throw IllegalStateException("SdkInitializer not initialized")
        app.packageManager.getPackageInfo(app.packageName, 0).firstInstallTime
    }.subscribeOn(Schedulers.io())

    @JvmStatic
    fun getConfigByKey(key: String): String = appInfo().decodeString(key)

    @JvmStatic
    fun getInstallerName(): String {
        val app = application ?: return ""
        return app.packageManager.getInstallerPackageName(app.packageName) ?: ""
    }

    @JvmStatic fun getAppId(): String = appInfo().appId
    @JvmStatic fun getChannel(): String = appInfo().channel
    @JvmStatic fun getOaid(): String = appInfo().oaid ?: ""
    @JvmStatic fun getUid(): String = appInfo().userId ?: ""
    @JvmStatic fun getHardwareId(): String = appInfo().buildFlavor
    @JvmStatic fun getSdkName(): String = appInfo().appName
    @JvmStatic fun getProcessKey(): String = appInfo().suffix
    fun getPackageName(): String = appInfo().packageName
    fun getStoredKeyValue(): String = appInfo().token
    fun getConfigString(): String = appInfo().appVersion
    fun getKeyPrefix(): String = ""
    fun readReflectedId(): String = getUid()

    val appId: String @JvmName("appIdValue") get() = getAppId()
    val appKey: String get() = appInfo().appKey
    val channel: String @JvmName("channelValue") get() = getChannel()
    val oaid: String @JvmName("oaidValue") get() = getOaid()
    val deviceId: String get() = appInfo().deviceId
    val hardwareId: String @JvmName("hardwareIdValue") get() = getHardwareId()
    val sdkName: String @JvmName("sdkNameValue") get() = getSdkName()
    val configString: String @JvmName("configStringValue") get() = getConfigString()

    /** The readiness of the ids, as the config modules see it. */
    class Config {
        fun readyState(): LiveData<Boolean> = observeReady()
        fun configState(): String = readyState().value.toString()
        val processKey: String get() = getProcessKey()
        fun getConfigKey(): String = getProcessKey()
        fun getValue(key: String): String? = appInfo().getMetaValue(key)
    }

    private object ForegroundCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityStarted(activity: Activity) { startedActivities++ }
        override fun onActivityStopped(activity: Activity) { if (startedActivities > 0) startedActivities-- }
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
