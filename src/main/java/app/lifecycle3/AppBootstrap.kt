/*
 * Runs the application's startup steps. initialize decides which application reference the base
 * class keeps and sets up WorkManager. initDeferred turns the agreement flag from activityHost
 * into CacheMarker settings, logger tags and an error handler. initDependencies fills in
 * processName and clears stored preferences when it no longer matches the saved value. logResult
 * sets the WebView directory, starts the SDK now or deferred, then starts MMKV, ApiClient, jobs
 * and activity tracking. The processName and agreed fields and CacheMarker.overrideEnabled carry
 * state between these steps, and several steps log their elapsed milliseconds.
 */
package app.lifecycle3

import android.app.Application
import android.content.Context
import android.os.Build
import android.webkit.WebView

import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.utils.WorkTaskExecutor

import com.Oo.o.Oo.NativeDecoder
import com.rkwh.ztztzs.R
import com.tencent.mmkv.MMKV

import app.adapt.ActivityHost as AdaptState
import app.ads.tracking.CachedLogSink
import app.bridge.ConfigBuilder
import app.binding.dependency.CacheMarker
import app.binding.dependency.SdkInitializer
import app.common.text.StringDecryptor
import app.databinding.cache.ProcessNames
import app.databinding10.RouterHelper
import app.databinding11.ActivityHost
import app.download.holder.AppInfo
import app.flow.cancel.launchInContext
import app.logging.Logger2
import app.logging.android.RootLogger
import app.net.client.ApiClient
import app.prefs.store.PrefsFacade
import app.routing.FeatureFlags
import app.routing.IntentRouter
import app.routing.RouteProvider
import app.ui.base.AppComponent
import app.ui.bind.settings.ConfigValueSource
import app.router.Router
import app.runtime.AdParamChecker
import errorhook.core.api.ErrorCallback
import errorhook.core.api.ErrorHooks

/**
 * 应用启动器
 */
abstract class AppBootstrap(application: Application) : AppComponent(application), RouteProvider {


    /**
     * Filled by initDependencies through setProcessName and read back through getProcessName2, not
     * getProcessName.
     */
    private var processName = ""
    private var agreed = false
    /**
     * Decoded once per instance; getChannel returns it and initDeferred uses it as the root logger
     * tag prefix.
     */
    private val channel = NativeDecoder.decodeString(byteArrayOf(),197)

    override fun isVisibleToUser(): FeatureFlags {
        return FeatureFlags.DEFAULT.isFlagOne()
    }

    override fun getProvider(): IntentRouter {
        return IntentRouter.DefaultIntentRouter()
    }

    /**
     * Returns the channel held by SdkInitializer, not the processName field; code that needs the
     * field calls getProcessName2.
     */
    override fun getProcessName(): String {
        return SdkInitializer.instance.getChannel()
    }

    open fun setProcessName(name: String) {
        processName = name
    }

    override fun initDependencies() {
        // Skips all dependency setup when ProcessNames reports that the current process belongs to
        // another package.
        if (ProcessNames.isOtherPackage(
                nonNullApplication,
                ProcessNames.currentProcessName()
            ))
            return

        AdParamChecker.init(nonNullApplication)

        // Two fallbacks run in order: an empty processName takes the string resource, and if it is
        // still empty it takes a decoded constant. A value set earlier through setProcessName is
        // kept.
        getProcessName2().let {
            if (it.isEmpty())
                setProcessName(nonNullApplication.getString(R.string.s7o))
        }

        getProcessName2().let {
            if (it.isEmpty())
                setProcessName(StringDecryptor.decrypt(byteArrayOf(), 86))
        }

        val mixed = StringDecryptor.decrypt(byteArrayOf(), 104)
        val buildStart = System.currentTimeMillis()
        // When the value stored by SdkInitializer differs from processName, the preference file is
        // reset; for example, stored "a" against current "b" logs both values and resets.
        val savedToken = SdkInitializer.instance.getStoredKeyValue()
        if (savedToken != getProcessName2()) {
            Logger2.logTrace(StringDecryptor.decrypt(byteArrayOf(), 142) + savedToken + StringDecryptor.decrypt(byteArrayOf(), 121) + getProcessName2())
            // Android's editor applies clear() before the puts whatever the call order, so
            // afterwards the file holds only the two entries written here; apply writes
            // asynchronously.
            nonNullApplication
                .getSharedPreferences(StringDecryptor.decrypt(byteArrayOf(), 159), Context.MODE_PRIVATE)
                .edit()
                .putString(StringDecryptor.decrypt(byteArrayOf(), 154), "")
                .putInt(StringDecryptor.decrypt(byteArrayOf(), 71),0)
                .clear()
                .apply()
        }
        // Elapsed milliseconds for the stored-value check and reset, written to the verbose log
        // below.
        val built = System.currentTimeMillis() - buildStart
        Logger2.logVerboseLegacy(NativeDecoder.decodeString(byteArrayOf(),70), "[$mixed${StringDecryptor.decrypt(byteArrayOf(), 47)}$built${NativeDecoder.decodeString(byteArrayOf(),241)}")

        val configName = NativeDecoder.decodeString(byteArrayOf(),182)
        // Router.Initializer.init is timed and logged the same way.
        val t1 = System.currentTimeMillis()
        Router.Initializer.init(nonNullApplication)
        val t2 = System.currentTimeMillis() - t1
        Logger2.logVerboseLegacy(StringDecryptor.decrypt(byteArrayOf(), 151), "[$configName${NativeDecoder.decodeString(byteArrayOf(),139)}$t2${StringDecryptor.decrypt(byteArrayOf(), 198)}")

    }

    override fun logResult(suffix: String, secondary: Boolean) {
        // WebView.setDataDirectorySuffix exists from API 28 and must run before any WebView is
        // created in the process, so it comes first; the suffix is skipped when it equals
        // SdkInitializer's package name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (suffix != SdkInitializer.instance.getPackageName()) {
                WebView.setDataDirectorySuffix(suffix)
            }
        }
        // A secondary call only applies the WebView suffix.
        if (secondary) return

        val mixed = StringDecryptor.decrypt(byteArrayOf(), 138)
        val buildStart = System.currentTimeMillis()
        // initDeferred sets overrideEnabled from the agreement flag, so whether the SDK starts now
        // or deferred depends on that call having run first.
        if (CacheMarker.overrideEnabled) {
            SdkInitializer.deferInitialize(nonNullApplication, appInfo(), getProcessName2())
        } else {
            SdkInitializer.initialize(nonNullApplication, appInfo(), getProcessName2())
        }
        val built = System.currentTimeMillis() - buildStart
        Logger2.logVerboseLegacy(StringDecryptor.decrypt(byteArrayOf(), 239), "[$mixed${StringDecryptor.decrypt(byteArrayOf(), 139)}$built${StringDecryptor.decrypt(byteArrayOf(), 208)}")

        val storagePathKind = MMKV.getRootDir()
        // MMKV has no root directory until it is initialized, so this initializes it only when
        // none is set and logs which branch ran.
        if (storagePathKind.isNullOrEmpty()) {
            MMKV.initialize(nonNullApplication)
            Logger2.logTrace(NativeDecoder.decodeString(byteArrayOf(),168))
        } else {
            Logger2.logTrace(StringDecryptor.decrypt(byteArrayOf(), 174))
        }

        ApiClient.init(nonNullApplication)
        // ApiClient debug mode follows CacheMarker's cache state.
        ApiClient.debugEnabled = CacheMarker.isCacheActive()

        if (!secondary) {
            val holder = TimestampStore.instance
            // Values under 1000 count as unset: a stored 0 becomes the current time, while an
            // existing timestamp is kept.
            if (holder.timestamp < 1000L) {
                holder.timestamp = System.currentTimeMillis()
            }

            // The navigation result is discarded.
            RouterHelper.navigate<Any?>(StringDecryptor.decrypt(byteArrayOf(), 102))

            val routeNamed = StringDecryptor.decrypt(byteArrayOf(), 51)
            val br2 = System.currentTimeMillis()

            // The time spent launching jobs is logged as br3.
            SdkInitializer.instance.launchJobs()

            val br3 = System.currentTimeMillis() - br2
            Logger2.logVerboseLegacy(StringDecryptor.decrypt(byteArrayOf(), 7), "[$routeNamed${StringDecryptor.decrypt(byteArrayOf(), 148)}$br3${StringDecryptor.decrypt(byteArrayOf(), 154)}")
        }

        val inst = app.lifecycle3.ActivityTracker.instance
        inst.register(nonNullApplication)

        // Runs through launchInContext; when the stored boolean read here is false, an event goes
        // to the cached log sink and a true value is then stored.
        launchInContext {

            if (!PrefsFacade.getBoolean(NativeDecoder.decodeString(byteArrayOf(),204), false)) {
                CachedLogSink.obtain().send(NativeDecoder.decodeString(byteArrayOf(),98))
                PrefsFacade.putBoolean(NativeDecoder.decodeString(byteArrayOf(),208), true)
            }
        }
    }

    override fun initSecondary() {
        // Loads configuration for the host returned by activityHost.
        ConfigBuilder.getInstance().loadConfig(activityHost())
    }

    override fun initDeferred() {
        // Base setup runs before the agreement flag is read.
        super.initDeferred()

        this.setAgreed(activityHost().isAgreed())

        val d = CacheMarker
        // The provider is a lambda, so CacheMarker reads the application only when it asks for a
        // context.
        d.setContextProvider { nonNullApplication }
        d.overrideEnabled = isAgreed()
        // Set after overrideEnabled, so AdaptState follows the updated cache state.
        AdaptState.getInstance().enabled = d.isCacheActive()
        RootLogger.getInstance().initTagPrefix(getChannel())
        Logger2.setTag(NativeDecoder.decodeString(byteArrayOf(),221))

        // Routes reported errors to the logger: a null message is replaced by a decoded fallback,
        // and the exception goes to the error log.
        ErrorHooks.setHandler(object : ErrorCallback {
            override fun e(s: String?, exception: Exception) {
                Logger2.logDebug(s?:StringDecryptor.decrypt(byteArrayOf(), 28))
                Logger2.logError(exception,NativeDecoder.decodeString(byteArrayOf(),36))
            }

        })
    }

    /**
     * Supplies the agreement flag and the config host; subclasses implement it.
     */
    abstract fun activityHost(): ActivityHost

    /**
     * App info passed to SdkInitializer in logResult.
     */
    abstract fun appInfo(): AppInfo

    override fun initialize() {
        // Outside another package's process, a ConfigValueSource resolved through the router is
        // attached to this and the application field is cleared. If none resolves, or in another
        // package's process, activeApplication takes the application.
        if (!ProcessNames.isOtherPackage(nonNullApplication,ProcessNames.currentProcessName())) {
            val proxy = RouterHelper.navigate(NativeDecoder.decodeString(byteArrayOf(),20)) as ConfigValueSource?
            if (proxy == null) {
                activeApplication = application
            } else {
                proxy.attachPanel(this)
                application = null
            }
        } else {
            activeApplication = application
        }

        try {
            // WorkManager.initialize throws when WorkManager is already initialized; every
            // exception here is swallowed, so startup continues with whatever instance exists.
            WorkManager.initialize(
                nonNullApplication,
                Configuration.Builder()
                    .setTaskExecutor(WorkTaskExecutor())
                    .build()
            )
        } catch (ignored: Exception) {

        }

        val base = NativeDecoder.decodeString(byteArrayOf(),30)
        val inStart = System.currentTimeMillis()
        // The base initialization is timed and its cost logged.
        super.initialize()
        val inCost = System.currentTimeMillis() - inStart
        Logger2.logVerboseLegacy(NativeDecoder.decodeString(byteArrayOf(),132), "[$base${StringDecryptor.decrypt(byteArrayOf(), 246)}$inCost${NativeDecoder.decodeString(byteArrayOf(),154)}")

    }

    override fun initializeWithContext(context: Context?) {
        val base = StringDecryptor.decrypt(byteArrayOf(), 122)
        val inStart = System.currentTimeMillis()
        // The base call is timed and logged like initialize.
        super.initializeWithContext(context)
        val inCost = System.currentTimeMillis() - inStart
        Logger2.logVerboseLegacy(NativeDecoder.decodeString(byteArrayOf(),69), "[$base${NativeDecoder.decodeString(byteArrayOf(),101)}$inCost${NativeDecoder.decodeString(byteArrayOf(),54)}")
    }

    /**
     * Returns the value stored by setProcessName, which initDependencies compares with
     * SdkInitializer's saved value.
     */
    open fun getProcessName2(): String {
        return processName
    }

    open fun setAgreed(agreed: Boolean) {
        this.agreed = agreed
    }

    open fun isAgreed(): Boolean {
        return agreed
    }

    open fun getChannel(): String {
        return channel
    }

    companion object {
        @JvmField
        val encodedTag = NativeDecoder.decodeString(byteArrayOf(),196)
    }
}
