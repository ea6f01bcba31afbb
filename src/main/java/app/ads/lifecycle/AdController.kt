/*
 * Builds and runs one ad request for a lifecycle owner and routes the resulting ad events to
 * listeners registered through the nested Builder. The Builder collects listeners in two per-event
 * maps, hands both maps to the controller, and then starts one of three paths: loadAd, requestAd
 * or showAd. Each path either dispatches events directly or passes dispatchEvent as a callback to
 * Launcher or ResourceLoader. dispatchEvent runs the immediate listener for an event at once and
 * the other one only after the owner reaches RESUMED. Both run on the owner's lifecycleScope, so
 * events arriving after the owner is gone are dropped.
 */
package app.ads.lifecycle

import app.common.text.StringDecryptor
import android.app.Activity
import android.content.Context
import androidx.appcompat.widget.DefaultNativeRender
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import app.ads.view.AdViewController
import app.ads.view.AdViewProvider
import app.debug.monitor.RequestConfig
import app.debug.monitor.ResourceLoader
import app.debug.monitor.config.AdConfig
import app.logging.Logger2
import app.task.model.TaskRequest
import com.Oo.o.Oo.NativeDecoder
import java.lang.ref.WeakReference
import java.util.EnumMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The constructor is private, so instances come only from Builder, which sets every field the
 * paths read before calling them.
 */
class AdController private constructor()  {
    /**
     * Held weakly so a pending ad does not keep an Activity or Fragment alive; once cleared,
     * context falls back to the app context and dispatchEvent drops events.
     */
    private lateinit var ownerRef : WeakReference<LifecycleOwner>
    /**
     * Overwritten by each Builder entry method; reading it before one of them runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adUnitId : String
    private var adView : AdViewProvider?= null
    /**
     * Only reportEventWithConfig assigns this, and only showAd reads it.
     */
    private lateinit var adConfig: AdConfig

    private var autoLoad = false
    private var stateFlag = false
    // Run once the owner is resumed.
    private var loadListeners: EnumMap<AdEvent,suspend (TaskRequest)->Unit>? = null
    // Run as soon as an event is dispatched.
    private var closeListeners: EnumMap<AdEvent,suspend (TaskRequest)->Unit>? = null

    /**
     * Creates an empty map on first use, so lookups in dispatchEvent find nothing instead of
     * failing when no map was assigned.
     */
    private fun ensureCloseListeners() : EnumMap<AdEvent,suspend (TaskRequest)->Unit>?{
        if (closeListeners == null) closeListeners = EnumMap(AdEvent::class.java)
        return closeListeners
    }

    private fun ensureLoadListeners() : EnumMap<AdEvent,suspend (TaskRequest)->Unit>?{
        if (loadListeners == null) loadListeners = EnumMap(AdEvent::class.java)
        return loadListeners
    }

    /**
     * An Activity is its own Context; a Fragment's requireContext throws if it is detached; a
     * cleared or other owner uses the app-wide context.
     */
    private val context : Context
        get() = when(val owner = ownerRef.get() ){
            is Activity -> owner
            is Fragment -> owner.requireContext()
            else -> app.crypto.AppContextHolder.context
        }


    private fun isAdAvailable() : Boolean {
        // Availability is forced off; the header's type is read but not used.
        RequestConfig.getInstance().getHeader(adUnitId)?.type
        Logger2.logDebugLegacy(NativeDecoder.decode(byteArrayOf(), 48),
            NativeDecoder.decode(byteArrayOf(), 200) + "false]")
        return false
    }

    /**
     * isAdAvailable returns false, so control reaches Launcher.launchUrl, which gets dispatchEvent
     * wrapped in an AdCallback to report events later.
     */
    private fun loadAd() {
        val available = isAdAvailable()
        if (available){
            dispatchEvent(adUnitId,AdEvent.dispatchPendingOrder,TaskRequest(adUnitId))
            dispatchEvent(adUnitId,AdEvent.openExitGameCallback,TaskRequest(adUnitId))
            dispatchEvent(adUnitId,AdEvent.hasPreferredPayType,TaskRequest(adUnitId))
            return
        }
        Launcher.launchUrl(context,adUnitId,
            true, AdCallback(adUnitId,this::dispatchEvent))
    }

    /**
     * Example: if countPending reports 0 pending, a listener is registered with Launcher and
     * events come later; if it reports 2, getLogTag and lifecycleHandlers are dispatched at once,
     * reaching onLoad and onClose listeners.
     */
    private fun requestAd() {
        if (isAdAvailable()){
            dispatchEvent(adUnitId,AdEvent.getLogTag,TaskRequest(adUnitId))
            dispatchEvent(adUnitId,AdEvent.lifecycleHandlers,TaskRequest(adUnitId))
        }else if (ResourceLoader.getInstance().countPending(adUnitId) <= 0) {
            Launcher.updateListener(adUnitId,AdCallback(adUnitId,this::dispatchEvent))
        }else {
            Logger2.logDebugLegacy(StringDecryptor.decryptString(byteArrayOf(), 23),StringDecryptor.decryptString(byteArrayOf(), 16))
            dispatchEvent(adUnitId,AdEvent.getLogTag,TaskRequest(adUnitId))
            dispatchEvent(adUnitId,AdEvent.lifecycleHandlers,TaskRequest(adUnitId))
        }
    }

    private fun showAd() {
        // With no view from setAdView, a DefaultNativeRender is created and kept for later calls.
        if (adView == null) {
            Logger2.logWarningLegacy(NativeDecoder.decode(byteArrayOf(), 39),NativeDecoder.decode(byteArrayOf(), 24))
            adView = DefaultNativeRender()
        }
        // Closes any ad still shown by an AdViewController view before a new resource is loaded
        // into it.
        if (adView is AdViewController) (adView as AdViewController).closeAd()
        Logger2.logDebugLegacy(NativeDecoder.decode(byteArrayOf(), 139),"${StringDecryptor.decryptString(byteArrayOf(), 0)}$adUnitId]")
        val loader = ResourceLoader.getInstance()
        // The owner passed here can be null if it was already collected.
        loader.loadResource(adUnitId,adConfig,ownerRef.get(),adView,
            success = AdCallback(adUnitId,this::dispatchEvent))
    }

    /**
     * Every event is logged first, even when the owner is gone and nothing else runs.
     */
    private fun dispatchEvent(unit: String, event: AdEvent, task: TaskRequest) {
        Logger2.logDebugLegacy(
            StringDecryptor.decryptString(byteArrayOf(), 68),
            StringBuilder().apply {
                append(NativeDecoder.decode(byteArrayOf(), 33))
                append(unit)
                append(NativeDecoder.decode(byteArrayOf(), 33))
                append(event)
                append("]")
            }.toString()
        )


        val owner = ownerRef.get() ?: return
        // Dispatchers.Main.immediate runs the block without re-posting when already on the main
        // thread, so immediate listeners can run before dispatchEvent returns.
        owner.lifecycleScope.launch(Dispatchers.Main.immediate) {
            val listener = ensureCloseListeners()?.get(event)
            listener?.invoke(task)
            // whenResumed suspends until the owner is RESUMED; if lifecycleScope is cancelled
            // first on destroy, the resume-gated listener never runs.
            owner.whenResumed {
                val listener = ensureLoadListeners()?.get(event)
                listener?.invoke(task)
            }
        }
    }


    companion object{
        private val logTag = StringDecryptor.decryptString(byteArrayOf(), 140)
    }

    /**
     * Listener methods return the Builder for chaining; load, reportEvent and
     * reportEventWithConfig end the chain and start work.
     */
    open class Builder(owner : LifecycleOwner) {
        private val adController = AdController()
        /**
         * These map instances are handed to the controller by reference, so listeners added after
         * a start method are still seen by later dispatches.
         */
        private val loadMap by lazy(){ EnumMap<AdEvent,suspend (TaskRequest)->Unit>(AdEvent::class.java)}
        private val closeMap by lazy(){ EnumMap<AdEvent,suspend (TaskRequest)->Unit>(AdEvent::class.java)}

        init {
            adController.ownerRef = WeakReference(owner)
        }

        /**
         * Names do not fix the map: onComplete registers with loadOnce = true while onCompleteOnce
         * does not, so check the loadOnce argument, not the name.
         */
        fun onLoad(listener: suspend (TaskRequest)->Unit) = addListener(AdEvent.getLogTag,loadListener = listener)
        fun onLoadOnce(listener: suspend (TaskRequest)->Unit) = addListener(AdEvent.getLogTag,loadListener = listener, loadOnce = true)
        fun setDebug(flag: Boolean): Builder {
            adController.autoLoad = flag
            return this@Builder
        }

        fun onClose(listener: suspend (TaskRequest)->Unit) = addListener(AdEvent.lifecycleHandlers,loadListener = listener)
        fun onClick(listener: suspend (TaskRequest)->Unit) = addListener(AdEvent.dispatchPendingOrder,loadListener = listener)
        /**
         * Registers the same listener under two events, so one listener may be called for either.
         */
        fun onAnyEvent(listener: suspend (TaskRequest)->Unit) = this@Builder.apply { addListener(AdEvent.hasPreferredPayType,loadListener = listener); addListener(AdEvent.activityOnRestart,loadListener = listener) }
        fun onFail(listener: suspend (TaskRequest)->Unit) = addListener(AdEvent.activityOnRestart,loadListener = listener)
        fun onCloseOnce(listener: suspend (TaskRequest)->Unit) = addListener(AdEvent.activityOnRestart,loadListener = listener,loadOnce = true)

        fun onShow(listener: suspend (TaskRequest)->Unit) = addListener(AdEvent.openExitGameCallback,loadListener = listener)
        fun onReward(listener: suspend (TaskRequest)->Unit) = addListener(AdEvent.hasPreferredPayType,loadListener = listener)
        fun onRewardOnce(listener: suspend (TaskRequest)->Unit) = addListener(AdEvent.dispatchPendingOrder,loadListener = listener, loadOnce = true)
        fun onShowOnce(listener: suspend (TaskRequest)->Unit) = addListener(AdEvent.openExitGameCallback,loadListener = listener, loadOnce = true)
        fun onFailOnce(listener: suspend (TaskRequest)->Unit) = addListener(AdEvent.exitGameCallback,loadListener = listener, loadOnce = true)

        fun onComplete(listener: suspend (TaskRequest)->Unit) = addListener(AdEvent.lifecycleHandlers,loadListener = listener, loadOnce = true)
        fun onCompleteOnce(listener: suspend (TaskRequest)->Unit) = addListener(AdEvent.exitGameCallback,loadListener = listener)

        fun onCompleteAny(listener: suspend (TaskRequest)->Unit) = this@Builder.apply { addListener(AdEvent.hasPreferredPayType,loadListener = listener,loadOnce = true); addListener(AdEvent.activityOnRestart,loadListener = listener,loadOnce = true) }
        fun onOpen(listener: suspend (TaskRequest)->Unit) = addListener(AdEvent.hasPreferredPayType,loadListener = listener, loadOnce = true)
        fun setAdView(view: AdViewProvider) : Builder {
            adController.adView = view
            return this@Builder
        }

        /**
         * Calling a start method again on the same Builder reuses the same controller, overwriting
         * adUnitId and reattaching the same maps.
         */
        fun load(adUnit: String) {
            adController.adUnitId = adUnit
            // loadMap, holding listeners added without loadOnce, becomes the map consulted
            // immediately; closeMap becomes the resume-gated one.
            adController.closeListeners = loadMap
            adController.loadListeners = closeMap
            adController.loadAd()
        }

        fun reportEvent(adUnit: String) {
            adController.adUnitId = adUnit
            adController.closeListeners = loadMap
            adController.loadListeners = closeMap
            adController.requestAd()
        }

        fun reportEventWithConfig(adUnit: String, config : AdConfig) {
            adController.adUnitId = adUnit
            adController.adConfig = config
            adController.closeListeners = loadMap
            adController.loadListeners = closeMap
            adController.showAd()
        }

        // loadOnce listeners run after the owner is resumed; the others run right away.
        private fun addListener(event : AdEvent, loadOnce : Boolean = false,  loadListener: suspend (TaskRequest)-> Unit) : Builder{
            // An EnumMap holds one listener per event, so a later registration replaces an earlier
            // one: onFail followed by onAnyEvent leaves only the onAnyEvent listener under
            // activityOnRestart.
            if (loadOnce) closeMap[event] = loadListener
            else loadMap[event] = loadListener
            return this@Builder
        }
    }
}
