/*
 * Runs a two-stage application startup and times each step in milliseconds for verbose logging.
 * initialize() installs a global RxJava error handler, initializes modules through ModuleManager,
 * and calls logResult only when isOtherPackage is false. initializeWithContext() registers an
 * ActivityTracker, builds the Dagger injector around a ForegroundChecker, runs the subclass hooks
 * initDeferred, initSecondary and initDependencies in that order, and finally attaches modules if
 * a context was passed. Every ModuleManager call receives nonNullApplication, so swapping
 * activeApplication redirects all of them.
 */
package app.ui.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import app.common.text.StringDecryptor
import app.core.di.AppModule
import app.core.di.DaggerAppInjector
import app.databinding.cache.ProcessNames
import app.logging.Logger2
import app.modules2.ModuleManager
import com.Oo.o.Oo.NativeDecoder
import io.reactivex.rxjava3.plugins.RxJavaPlugins

/**
 * Subclasses must supply getProcessName and initDependencies, while initSecondary, initDeferred
 * and logResult default to doing nothing.
 */
abstract class AppComponent(application: Application) {
    var application: Application? = application
    var activeApplication: Application? = null
    /**
     * Assigned only in initializeWithContext, just before it is passed to AppModule.
     */
    private lateinit var foregroundState: ForegroundState

    abstract fun getProcessName(): String
    abstract fun initDependencies()
    open fun initSecondary() {}
    open fun initDeferred() {}
    open fun logResult(processName: String, isOtherPackage: Boolean) {}

    open fun initialize() {
        val logPrefix2 = StringDecryptor.decryptString(byteArrayOf(), 38)
        val startTime2 = System.currentTimeMillis()
        val processName = ProcessNames.currentProcessName()
        // This flag alone decides whether the logResult step further down runs.
        val isOtherPackage = ProcessNames.isOtherPackage(nonNullApplication, processName)

        // Installed before modules are initialized, so undeliverable RxJava errors raised during
        // that step already go to RxErrorHandler.
        RxJavaPlugins.setErrorHandler(RxErrorHandler())

        val logPrefix4 = StringDecryptor.decryptString(byteArrayOf(), 173)
        val startTime4 = System.currentTimeMillis()
        ModuleManager.getInstance().initModules(nonNullApplication)
        val elapsed4 = System.currentTimeMillis() - startTime4
        Logger2.logVerboseLegacy(StringDecryptor.decryptString(byteArrayOf(), 237), "[$logPrefix4" + NativeDecoder.decode(byteArrayOf(), 223) + elapsed4 + StringDecryptor.decryptString(byteArrayOf(), 212))

        if (!isOtherPackage) {
            val logPrefix5 = StringDecryptor.decryptString(byteArrayOf(), 239)
            val startTime5 = System.currentTimeMillis()
            // Inside this branch isOtherPackage is always false, so overrides always receive false
            // here.
            logResult(processName, isOtherPackage)
            val elapsed5 = System.currentTimeMillis() - startTime5
            Logger2.logVerboseLegacy(NativeDecoder.decode(byteArrayOf(), 158), "[$logPrefix5" + StringDecryptor.decryptString(byteArrayOf(), 79) + elapsed5 + NativeDecoder.decode(byteArrayOf(), 113))
        }

        // elapsed2 covers the whole method, including the separately timed module and logResult
        // steps.
        val elapsed2 = System.currentTimeMillis() - startTime2
        Logger2.logVerboseLegacy(StringDecryptor.decryptString(byteArrayOf(), 223), "[$logPrefix2" + StringDecryptor.decryptString(byteArrayOf(), 19) + elapsed2 + NativeDecoder.decode(byteArrayOf(), 235))
    }

    open fun initializeWithContext(context: Context?) {
        val logPrefix1 = StringDecryptor.decryptString(byteArrayOf(), 201)
        val startTime1 = System.currentTimeMillis()
        val activityTracker = ActivityTracker()
        // Registered before the injector is built, so ForegroundChecker sees counts from the first
        // lifecycle callback after this point. Activities created earlier are never counted.
        nonNullApplication.registerActivityLifecycleCallbacks(activityTracker)
        foregroundState = ForegroundChecker(activityTracker)

        val appInjector = DaggerAppInjector.builder().appModule(AppModule(this, foregroundState)).build()
        // Once the delegate is set, all three hooks below run with the injector already reachable
        // through AppContext.
        AppContext.setDelegate(appInjector)

        val elapsed1 = System.currentTimeMillis() - startTime1
        Logger2.logVerboseLegacy(StringDecryptor.decryptString(byteArrayOf(), 233), "[$logPrefix1" + StringDecryptor.decryptString(byteArrayOf(), 185) + elapsed1 + NativeDecoder.decode(byteArrayOf(), 176))

        val logPrefix2 = StringDecryptor.decryptString(byteArrayOf(), 147)
        val startTime2 = System.currentTimeMillis()
        initDeferred()
        val elapsed2 = System.currentTimeMillis() - startTime2
        Logger2.logVerboseLegacy(NativeDecoder.decode(byteArrayOf(), 162), "[$logPrefix2" + StringDecryptor.decryptString(byteArrayOf(), 74) + elapsed2 + NativeDecoder.decode(byteArrayOf(), 109))

        val logPrefix3 = StringDecryptor.decryptString(byteArrayOf(), 79)
        val startTime3 = System.currentTimeMillis()
        initSecondary()
        val elapsed3 = System.currentTimeMillis() - startTime3
        Logger2.logVerboseLegacy(NativeDecoder.decode(byteArrayOf(), 160), "[$logPrefix3" + NativeDecoder.decode(byteArrayOf(), 51) + elapsed3 + StringDecryptor.decryptString(byteArrayOf(), 25))

        val logPrefix4 = StringDecryptor.decryptString(byteArrayOf(), 230)
        val startTime4 = System.currentTimeMillis()
        // initDependencies runs last among the hooks, after initDeferred and initSecondary have
        // returned.
        initDependencies()
        val elapsed4 = System.currentTimeMillis() - startTime4
        Logger2.logVerboseLegacy(StringDecryptor.decryptString(byteArrayOf(), 221), "[$logPrefix4" + NativeDecoder.decode(byteArrayOf(), 148) + elapsed4 + NativeDecoder.decode(byteArrayOf(), 45))

        // With a null context the attach step is skipped and getProcessName is never called.
        if (context != null) {
            val logPrefix5 = NativeDecoder.decode(byteArrayOf(), 6)
            val startTime5 = System.currentTimeMillis()
            ModuleManager.getInstance().attachModules(nonNullApplication, context, getProcessName())
            val elapsed5 = System.currentTimeMillis() - startTime5
            Logger2.logVerboseLegacy(StringDecryptor.decryptString(byteArrayOf(), 78), "[$logPrefix5" + NativeDecoder.decode(byteArrayOf(), 0) + elapsed5 + StringDecryptor.decryptString(byteArrayOf(), 196))
        }
    }

    open fun sendEvent(eventId: Int) {
        ModuleManager.getInstance().dispatchEvent(nonNullApplication, eventId)
    }

    open fun startTracking() {
        ModuleManager.getInstance().trackStart(nonNullApplication)
    }

    open fun stopTracking() {
        ModuleManager.getInstance().trackStop(nonNullApplication)
    }

    // The explicitly set application takes precedence over the one given to the constructor
    val nonNullApplication: Application
        get() = (activeApplication ?: application)!!

    /**
     * Keeps running counts from lifecycle callbacks: created minus destroyed, started minus
     * stopped, and resumed minus paused. For example, starting two activities and stopping one
     * leaves startedCount at 1.
     */
    class ActivityTracker : Application.ActivityLifecycleCallbacks {
        var activityCount: Int = 0
        var resumedCount: Int = 0
        var startedCount: Int = 0
        var lastDestroyedTime: Long = 0

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            activityCount++
        }

        override fun onActivityStarted(activity: Activity) {
            startedCount++
        }

        override fun onActivityResumed(activity: Activity) {
            resumedCount++
        }

        override fun onActivityPaused(activity: Activity) {
            resumedCount--
        }

        override fun onActivityStopped(activity: Activity) {
            startedCount--
        }
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {
            // Example: create A and B, giving 2. Destroying A leaves 1; destroying B reaches 0 and
            // records the timestamp.
            activityCount--
            if (activityCount == 0) {
                lastDestroyedTime = System.currentTimeMillis()
            }
        }
    }

    /**
     * Both answers are derived only from the tracker's current counts. An activity that is started
     * but paused makes isVisibleToUser true while isForeground is false.
     */
    class ForegroundChecker(val tracker: ActivityTracker) : ForegroundState {
        override fun isForeground(): Boolean =
            tracker.resumedCount > 0

        override fun isVisibleToUser(): Boolean =
            tracker.startedCount > 0
    }
}
