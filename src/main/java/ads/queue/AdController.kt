/*
 * Loads ad requests for one placement, starting at most one AdProxy load at a time. loadAd takes
 * the next request from the local pool, or from the shared AdCache when isCache is true. A
 * DefaultAdRequest whose data already has a cached banner is bound, completed and followed by the
 * next load. Any other request goes to AdProxy through an AdEventListener, unless a load is
 * already running. The listener's COMPLETED event clears the shared loading flag and calls loadAd
 * again, so queued requests are worked through one after another.
 */
package ads.queue

import ad.overlay.container.AdProxy
import app.ad.request.QueuedAdRequest
import app.ad.request.DefaultAdRequest
import app.ads.mapping.request.AdCache
import app.ads.mapping.request.StatefulTask
import app.ads.phase.TaskLogger
import app.cache.pool.ObjectPool
import app.common.text.StringDecryptor
import app.config.store.ConfigStore
import app.debug.monitor.RequestConfig
import app.logging.android.AppLogger
import ads.nativeview.banner.AdRequestState
import ads.nativeview.banner.NativeAdBannerController
import com.Oo.o.Oo.NativeDecoder
import java.util.concurrent.atomic.AtomicBoolean

class AdController(private val placementId: String) {
    private val logTag = StringDecryptor.decryptString(byteArrayOf(), 59) + placementId + "]"

    private val adQueue= ObjectPool<QueuedAdRequest>()
    /**
     * Set just before a request is handed to AdProxy and cleared only by a COMPLETED event; while
     * it is true, loadAd puts a request back or cancels it instead of starting a second load.
     */
    private var loading = AtomicBoolean(false)

    private fun peekAd(): QueuedAdRequest?{
        return adQueue.acquire()
    }

    private fun findAd(isCache: Boolean): QueuedAdRequest? {
        return if (isCache) AdCache.getInstance().acquire(placementId) else null
    }

    private fun hasQueuedAd(): Boolean {
        return adQueue.hasAvailable()
    }

    private fun logAndLoad(isCache: Boolean) {
        AppLogger.debug(ConfigStore, logTag, NativeDecoder.decodeString(byteArrayOf(), 109) + isCache + "[" + placementId + "]")
        loadAd(isCache)
    }

    fun loadAd(isCache: Boolean = false) {
        AppLogger.debug(ConfigStore, logTag, NativeDecoder.decodeString(byteArrayOf(), 179) + isCache + StringDecryptor.decryptString(byteArrayOf(), 152) + adQueue.size() + StringDecryptor.decryptString(byteArrayOf(), 154) + placementId + "]")

        // The local pool always wins; the shared cache is asked only when isCache is true, so a
        // default call with an empty pool returns early.
        val adRequest = peekAd() ?: findAd(isCache)

        if (adRequest == null) {
            AppLogger.debug(ConfigStore, logTag, StringDecryptor.decryptString(byteArrayOf(), 231))
            return
        }

        var isCacheEmpty = true

        // Only a DefaultAdRequest is looked up in AdCache; any other type keeps isCacheEmpty true
        // and takes the load path below.
        if(adRequest !is DefaultAdRequest){
            AppLogger.debug(ConfigStore, logTag, NativeDecoder.decodeString(byteArrayOf(), 193))
        }
        else{
            val banner = AdCache.getInstance().createEntry(adRequest.adData)
            if (banner == null) { // 没命中
                AppLogger.debug(ConfigStore, logTag, NativeDecoder.decodeString(byteArrayOf(), 41))
            }
            //命中
            else{
                isCacheEmpty = false  //除 没命中，其他情况isCacheEmpty = false
                bindAdData(adRequest, banner)
            }
        }

        AppLogger.debug(ConfigStore, logTag, NativeDecoder.decodeString(byteArrayOf(), 106) + isCacheEmpty + NativeDecoder.decodeString(byteArrayOf(), 52) + loading.get())

        // When isCacheEmpty is false, bindAdData has already completed the request and continued
        // the chain, so nothing is left to do here.
        if (isCacheEmpty) {
            if (loading.get()) {
                AppLogger.debug(ConfigStore, logTag, StringDecryptor.decryptString(byteArrayOf(), 172))
                // A DefaultAdRequest goes back into the pool and can be picked up after the
                // running load completes; any other type is canceled and dropped.
                if(adRequest is DefaultAdRequest){
                    adQueue.recycle(adRequest)
                }
                else{
                    adRequest.transitionTo(AdRequestState.CANCELED, StringDecryptor.decryptString(byteArrayOf(), 74))
                }
                return
            }

            requestLoad(adRequest)
        }

    }

    private fun requestLoad(request: QueuedAdRequest) {
        val adData = request.adData
        AppLogger.debug(ConfigStore, logTag, NativeDecoder.decodeString(byteArrayOf(), 249) + adData)

        // Only a StatefulTask is checked; when the current config matches the ad name and AdCache
        // has a score for it, the request is skipped and completed without a load, and the loading
        // flag is left untouched.
        val priorityConfig = if(request is StatefulTask) RequestConfig.getInstance().currentConfig else null
        if (priorityConfig != null) {
            if (priorityConfig.matchesPrimary(adData.name, 0) && AdCache.getInstance()
                .hasScore(adData)
            ) {
                AppLogger.debug(ConfigStore, logTag, StringDecryptor.decryptString(byteArrayOf(), 102))
                request.transitionTo(AdRequestState.SKIPPED, NativeDecoder.decodeString(byteArrayOf(), 78))
                QueuedAdRequest.dispatch(request, AdRequestState.COMPLETED)
                logAndLoad(false)
                return
            }
        }

        // Set before either AdProxy call, so a loadAd reached from an early callback sees a load
        // as running.
        loading.set(true)
        val score = request.count
        val priority = request.status
        AppLogger.debug(ConfigStore, logTag, StringDecryptor.decryptString(byteArrayOf(), 47) + score + StringDecryptor.decryptString(byteArrayOf(), 79) + priority)

        // With count 0 and status 0, requestAd is used; with count 3 and status 0, loadAd gets
        // both values.
        if (score <= 0 && priority <= 0) {
            AdProxy.instance().requestAd(adData.name, AdEventListener(request))
            return
        }

        AdProxy.instance().loadAd(adData.name, AdEventListener(request), score, priority)
    }

    private fun bindAdData(request: QueuedAdRequest, record: NativeAdBannerController) {
        AppLogger.debug(
            ConfigStore,
            logTag,
            NativeDecoder.decodeString(byteArrayOf(), 15) + record.width + NativeDecoder.decodeString(byteArrayOf(), 210) + record.height
        )
        // LOADED is dispatched before COMPLETED, then the next request is loaded; the cache is
        // consulted again only after a DefaultAdRequest. The chain loadAd, bindAdData, logAndLoad
        // stops once no request is found or one is deferred or sent to AdProxy.
        request.setRecord(record)

        QueuedAdRequest.dispatch(request, AdRequestState.LOADED)

        QueuedAdRequest.dispatch(request, AdRequestState.COMPLETED)

        logAndLoad(request is DefaultAdRequest)

    }

    fun enqueueAd(adRequest: QueuedAdRequest){
        adQueue.recycle(adRequest)
        loadAd()
    }

    /**
     * Removing a request does not start a load.
     */
    fun removeAd(adRequest: QueuedAdRequest) {
        adQueue.remove(adRequest)
    }

    fun addAd(adRequest: QueuedAdRequest) {
        adQueue.release(adRequest)
        loadAd()
    }

    fun containsAd(adRequest: QueuedAdRequest): Boolean {
        return adQueue.contains(adRequest)
    }

    inner class AdEventListener(private val ad: QueuedAdRequest) : TaskLogger(ad.adData) {

        override fun onEvent(type: AdRequestState, msg: String) {
            super.onEvent(type, msg)

            ad.transitionTo(type, msg)

            when (type) {
                AdRequestState.LOADED -> {
                    // For a StatefulTask the next request is tried while loading is still true, so
                    // it is bound only if it is a DefaultAdRequest with a cached banner, and is
                    // otherwise put back or canceled.
                    if (ad !is StatefulTask) return
                    logAndLoad(false)
                }
                AdRequestState.COMPLETED -> {
                    loading.set(false)
                    // The load callback for this ad name is cleared before the next load starts.
                    AdProxy.instance().registerLoadCallback(ad.adData.name, null)
                    logAndLoad(isComplete() && ad is DefaultAdRequest)
                }
                else -> {}
            }
        }
    }
}
