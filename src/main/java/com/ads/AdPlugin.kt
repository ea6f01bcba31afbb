/*
 * Registers the ad module with the app's module framework and, only in the main process, wires ad
 * callbacks. onAttach sets a CacheRepository as the AdParamChecker listener. onInit adds the
 * ForegroundTracker to the shared task list and then runs initSdk, which sets the ad-param
 * callback, the lifecycle delegate and a promo state listener. That listener logs each promo state
 * change and passes REFRESH and REFRESH_ALL events to SyncController, with a flag for whether the
 * source was DEFAULT. The memory and termination callbacks do nothing.
 */
package com.ads

import android.app.Application
import android.content.Context
import app.common.text.StringDecryptor
import app.cache.repository.CacheRepository
import app.cache.repository.ForegroundTracker
import ads.nativeview.banner.RequestLogger
import app.ads.mapping.SyncController
import app.module.base.debug.monitor.AdParamChecker
import app.config.store.ConfigStore
import app.binding.mapper3.RequestHandler
import app.lifecycle.tracking.LifecycleTracker
import app.modules2.Initializer
import app.modules2.ModulePriority
import app.module.base.task.TaskRegistry
import app.digest.Digestible
import ad.overlay.container.AdManager
import app.sdk.promo.host.state.PromoEvent
import app.promo.host.PromoManager
import app.sdk.promo.host.state.PromoSource
import com.Oo.o.Oo.NativeDecoder

class AdPlugin : Initializer, Digestible {

    companion object {
        @JvmField
        val TAG: String = NativeDecoder.decodeString(byteArrayOf(), 122)
    }

    /**
     * Inner class, so each instance keeps a reference to the AdPlugin that created it.
     */
    inner class PromoStateListener : PromoManager.StateListener {
        override fun onStateChanged(event: PromoEvent?, source: PromoSource?) {
            val configStore = ConfigStore
            configStore.logMessage(
                StringDecryptor.decryptString(byteArrayOf(), 74),
                StringDecryptor.decryptString(byteArrayOf(), 188) + event + StringDecryptor.decryptString(byteArrayOf(), 195) + source
            )
            // A null event is logged and then ignored; any event other than the two refresh kinds
            // is also ignored.
            event?.let { evt ->
                val isDefault = source == PromoSource.DEFAULT
                when (evt) {
                    PromoEvent.REFRESH -> {
                        SyncController.refresh(isDefault)
                    }
                    PromoEvent.REFRESH_ALL -> {
                        SyncController.refreshAll(isDefault)
                    }
                    else -> {
                    }
                }
            }
        }
    }

    private fun initSdk(application: Application) {
        val configStore = ConfigStore
        configStore.logMessage(
            NativeDecoder.decodeString(byteArrayOf(), 194),
            StringDecryptor.decryptString(byteArrayOf(), 125)
        )
        // Each call installs new callback instances, so running initSdk again replaces or adds
        // handlers.
        AdManager.getInstance().setADParamCallback(RequestLogger())
        LifecycleTracker.getInstance().setDelegate(RequestHandler())
        PromoManager.getInstance().addStateListenerAgain(PromoStateListener())
    }

    override fun getPriority(): Int {
        return ModulePriority.Default.priority()
    }

    override fun onInit(application: Application, isMainProcess: Boolean) {
        // Secondary processes return here, so none of these listeners or tasks exist outside the
        // main process.
        if (!isMainProcess) return
        // The tracker is added to the registry's shared task list before the SDK callbacks are
        // set.
        TaskRegistry.getInstance().getTasks().add(ForegroundTracker.instance)
        initSdk(application)
    }

    override fun onAttach(application: Application, context: Context, isMainProcess: Boolean) {
        if (!isMainProcess) return
        AdParamChecker.getInstance().setListener(CacheRepository())
    }

    override fun onLowMemory(application: Application) {
        // 空实现
    }

    override fun onTrimMemory(application: Application, level: Int) {
        // 空实现
    }

    override fun onTerminate(application: Application) {
        // 空实现
    }
}
