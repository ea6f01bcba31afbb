package ads.queue

import ads.nativeview.banner.AdRequestState
import app.ad.request.QueuedAdRequest
import app.cache.pool.ObjectPool
import app.config.store.ConfigStore
import app.debug.monitor.RequestConfig
import app.logging.android.AppLogger
import com.Oo.o.Oo.NativeDecoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Singleton managing ad request queuing, filtering, and slot-based delivery.
 *
 * Flow: QueuedAdRequest → filters → AdController[placementId]
 */
class AdQueueManager private constructor() {

    // Slot-based storage: placementId → AdController (create-on-first-access)
    private val slots = ConcurrentHashMap<String, AdController>()

    // Pending requests waiting to be filtered and routed to their slot
    private val requestQueue = ObjectPool<QueuedAdRequest>()

    // Guards against re-entrant draining while a drain is already in progress.
    // Uses AtomicBoolean for thread-safe access
    private val loading = AtomicBoolean(false)

    companion object {
        @JvmField
        val TAG: String = NativeDecoder.decodeString(byteArrayOf(), 153)

        // Lazy singleton — thread-safe by default
        private val instanceHolder = lazy { AdQueueManager() }

        fun getInstance(): AdQueueManager {
            return instanceHolder.value
        }
    }

    /**
     * Apply the registered result filters. Returns true if no filter
     * matches the request's ad data.
     */
    private fun passesFilters(adRequest: QueuedAdRequest): Boolean {
        for (f in RequestConfig.getInstance().resultFilters) {
            if (f.test(adRequest.adData)) {
                AppLogger.debug(
                    ConfigStore, NativeDecoder.decodeString(byteArrayOf(), 113),
                    NativeDecoder.decodeString(byteArrayOf(), 205) + adRequest.adData + "]"
                )
                return false
            }
        }
        return true
    }

    /**
     * Add an ad request to its placement slot.
     */
    private fun addToSlot(adRequest: QueuedAdRequest) {
        val controller = getSlot(adRequest)
        controller?.addAd(adRequest)
    }

    /**
     * Get or create the AdController for a request's placement.
     */
    private fun getSlot(adRequest: QueuedAdRequest): AdController? {
        val placementId = adRequest.adData.payload
        if (placementId.isEmpty()) return null

        synchronized(this) {
            var controller = slots[placementId]
            if (controller == null) {
                controller = AdController(placementId)
                slots[placementId] = controller
            }
            return controller
        }
    }

    /**
     * Drain the incoming queue: for each request, run filters, and if passed,
     * add to its placement slot. Filtered requests are marked as filtered.
     */
    @Synchronized
    private fun drainQueue() {
        if (loading.get()) return
        loading.set(true)

        while (true) {
            val adRequest = requestQueue.acquire() ?: break

            if (passesFilters(adRequest)) {
                addToSlot(adRequest)
            } else {
                adRequest.transitionTo(AdRequestState.FILTERED)
            }
        }

        loading.set(false)
    }

    /**
     * Remove a request from the pending queue and from its placement slot.
     */
    fun addAdToFront(adRequest: QueuedAdRequest) {
        requestQueue.remove(adRequest)
        val controller = getSlot(adRequest)
        controller?.removeAd(adRequest)
    }

    /**
     * Mark the request as queued, enqueue it and trigger a drain.
     */
    fun addAd(adRequest: QueuedAdRequest) {
        adRequest.transitionTo(AdRequestState.QUEUED)
        requestQueue.recycle(adRequest)
        drainQueue()
    }

    /**
     * Check if a request is still queued or held by its placement slot.
     */
    fun isAdReady(adRequest: QueuedAdRequest): Boolean {
        if (requestQueue.contains(adRequest)) return true
        val controller = getSlot(adRequest)
        return controller?.containsAd(adRequest) == true
    }

    /**
     * Mark the request as queued, enqueue it via [ObjectPool.release] and trigger a drain.
     */
    fun removeAd(adRequest: QueuedAdRequest) {
        adRequest.transitionTo(AdRequestState.QUEUED)
        requestQueue.release(adRequest)
        drainQueue()
    }
}
