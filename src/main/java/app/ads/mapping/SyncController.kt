package app.ads.mapping

import ads.queue.AdQueueManager
import app.ads.mapping.request.AdCache

/** Queues the ad requests the config names and has no ad for: on the first foreground and when the promo config changes. */
object SyncController {
    @JvmStatic
    fun runDownload() {
        AdCache.getInstance().getCandidates()?.forEach { AdQueueManager.getInstance().addAd(it) }
    }

    /** Nothing tells a narrower set of requests for a partial refresh, nor a different one by source: all are queued again. */
    @JvmStatic
    fun refresh(fromStart: Boolean) {
        runDownload()
    }

    @JvmStatic
    fun refreshAll(fromStart: Boolean) {
        runDownload()
    }
}
