/*
 * Keeps a per-tag pool of native banner controllers and decides which configured ad items still
 * need a request. Controllers go in through put and are counted, picked or removed by tag.
 * getScore adds one for an ad the proxy reports ready to the count of cached non-video
 * controllers, after closing and dropping expired ones. acquire and getCandidates read the current
 * configuration from RequestConfig and wrap items whose score is zero in StatefulTask requests.
 * createEntry builds a controller from ready parameters, or falls back to the tallest cached one;
 * one shared instance is reached through getInstance.
 */
package app.ads.mapping.request

import ads.nativeview.banner.NativeAdBannerController
import app.ad.request.QueuedAdRequest
import app.ads.mapping.MenuItemHelper
import app.debug.monitor.RequestConfig
import app.config.store.ConfigStore as Logger2
import app.task.model.ItemFilter as TaskConfig
import app.task.model.TaskDescriptor
import app.task.model.TaskRequest
import app.logging.android.AppLogger
import app.common.text.StringDecryptor
import ad.overlay.container.AdProxy
import com.Oo.o.Oo.NativeDecoder

class AdCache {

    /**
     * Keys are ad tags, matched against TaskDescriptor.payload by the lookups below; each list
     * keeps insertion order and may hold the same controller more than once, since put never
     * checks.
     */
    private val adCache = LinkedHashMap<String, MutableList<NativeAdBannerController>>()

    companion object {
        @JvmField
        val TAG: String = NativeDecoder.decodeString(byteArrayOf(), 191)
        // Created on the first getInstance call; lazy without a mode argument synchronizes that
        // first creation.
        private val cacheInstance by lazy { AdCache() }

        @JvmStatic
        fun getInstance(): AdCache = cacheInstance
    }

    fun put(adTag: String, controller: NativeAdBannerController) {
        AppLogger.log(
            Logger2,
            StringDecryptor.decryptString(byteArrayOf(), 26),
            NativeDecoder.decodeString(byteArrayOf(), 15) + adTag
        )
        // getOrPut creates an empty list the first time a tag is seen, so later lookups and
        // removals find the key.
        adCache.getOrPut(adTag) { mutableListOf() }.add(controller)
    }

    /**
     * Not a pure query: getScore purges expired controllers under the item's payload before
     * counting.
     */
    fun hasScore(item: TaskDescriptor): Boolean = getScore(item) > 0

    /**
     * A ready ad gives 1; with three controllers cached under the payload, one of them a video ad
     * and none expired, the score is 1 + 2 = 3. With nothing ready and nothing cached it is 0,
     * which hasScore treats as still needing a request.
     */
    fun getScore(item: TaskDescriptor): Int {
        val adReady = (if (AdProxy.instance().isADReady(item.name)) 1 else 0)
        val entries = getCacheScore(item)
        AppLogger.log(
            Logger2,
            StringDecryptor.decryptString(byteArrayOf(), 49),
            StringDecryptor.decryptString(byteArrayOf(), 95) + adReady +
                StringDecryptor.decryptString(byteArrayOf(), 88) + entries
        )
        return adReady + entries
    }

    /**
     * Returns null at the first failed step: no current config, no item for the tag under filter
     * index 2, or isAllowed refusing it; each case is logged.
     */
    fun acquire(tag: String): QueuedAdRequest? {
        val config = RequestConfig.getInstance()
        val taskConfig = config.currentConfig
        if (taskConfig == null) {
            AppLogger.log(
                Logger2,
                StringDecryptor.decryptString(byteArrayOf(), 67),
                NativeDecoder.decodeString(byteArrayOf(), 222)
            )
            return null
        }

        // Index 2 is the same index collectItems passes for ignoredUrls entries, so a tag here
        // resolves the same way as those entries.
        val item = taskConfig.findItem(tag, 2)
        if (item == null) {
            AppLogger.log(
                Logger2,
                NativeDecoder.decodeString(byteArrayOf(), 196),
                StringDecryptor.decryptString(byteArrayOf(), 158) + tag
            )
            return null
        }

        if (!isAllowed(item)) {
            AppLogger.log(
                Logger2,
                StringDecryptor.decryptString(byteArrayOf(), 135),
                NativeDecoder.decodeString(byteArrayOf(), 232) + tag
            )
            return null
        }

        // The request is built from item.name alone, with the whole descriptor passed beside it.
        return StatefulTask(TaskRequest(item.name), item)
    }

    // True only when the filter is enabled, the item has no score yet and it is listed by name, type or tag.
    private fun isAllowed(item: TaskDescriptor): Boolean {
        val config = RequestConfig
        val allowed = when {
            !config.getInstance().isEnabled -> {
                AppLogger.log(
                    Logger2,
                    StringDecryptor.decryptString(byteArrayOf(), 174),
                    NativeDecoder.decodeString(byteArrayOf(), 173) + item.payload
                )
                false
            }
            // Checked only after the enabled test, and it purges expired controllers through
            // getScore; an item with any ready ad or cached non-video controller is refused.
            hasScore(item) -> {
                AppLogger.log(
                    Logger2,
                    StringDecryptor.decryptString(byteArrayOf(), 106),
                    NativeDecoder.decodeString(byteArrayOf(), 104) + item.payload
                )
                false
            }
            // Each list is matched against a different field: blockedHosts against name,
            // allowedHosts against type, ignoredUrls against payload.
            config.getInstance().blockedHosts.contains(item.name)
                    || config.getInstance().allowedHosts.contains(item.type)
                    || config.getInstance().ignoredUrls.contains(item.payload) -> true
            else -> false
        }
        return allowed
    }

    private fun getCacheScore(item: TaskDescriptor): Int {
        // Purging first keeps expired controllers out of the count; they are closed and dropped
        // from adCache, not just skipped.
        removeCache(item.payload)
        val cached = getCached(item.payload)
        return cached?.size ?: 0
    }

    fun getCached(adTag: String): MutableList<NativeAdBannerController>? {
        // filter builds a new list, so changes to the result never reach adCache; null means the
        // tag was never put, and an empty list means every entry is a video ad.
        return adCache[adTag]?.filter { controller -> !controller.isVideoAd }?.toMutableList()
    }

    private fun removeCache(adTag: String) {
        // Expired entries are first copied out by filter and then removed one by one, so the list
        // is not changed while it is being iterated; close runs before each removal. The key stays
        // even when its list ends up empty.
        adCache[adTag]?.let { ads ->
            ads.filter { ad -> ad.isExpired() }.forEach { ad ->
                AppLogger.log(
                    Logger2,
                    NativeDecoder.decodeString(byteArrayOf(), 56),
                    StringDecryptor.decryptString(byteArrayOf(), 147) + adTag +
                        StringDecryptor.decryptString(byteArrayOf(), 236) + ad.height
                )
                ad.close()
                ads.remove(ad)
            }
        }
    }

    fun getCandidates(): List<QueuedAdRequest>? {
        val config = RequestConfig
        // Candidate building runs only when isVerbose is set and then needs a current config; if
        // either is missing, the result is null rather than an empty list.
        if (!config.getInstance().isVerbose) {
            AppLogger.log(
                Logger2,
                StringDecryptor.decryptString(byteArrayOf(), 200),
                NativeDecoder.decodeString(byteArrayOf(), 248)
            )
            return null
        }
        val taskConfig = config.getInstance().currentConfig
        if (taskConfig == null) {
            AppLogger.log(
                Logger2,
                NativeDecoder.decodeString(byteArrayOf(), 43),
                StringDecryptor.decryptString(byteArrayOf(), 45)
            )
            return null
        }
        return buildCandidates(taskConfig)
    }

    fun createEntry(item: TaskDescriptor): NativeAdBannerController? {
        val params = AdProxy.instance().getReadyParam(item.name)
        AppLogger.log(
            Logger2,
            StringDecryptor.decryptString(byteArrayOf(), 147),
            NativeDecoder.decodeString(byteArrayOf(), 120) + params?.getState() +
                StringDecryptor.decryptString(byteArrayOf(), 18) + params?.getSourceName() +
                StringDecryptor.decryptString(byteArrayOf(), 112) + params?.getLoadCount()
        )
        // A controller is built only when the proxy returned parameters for item.name.
        var controller = params?.let { NativeAdBannerController(item, it) }
        // Without a ready ad, fall back to the best cached one for types that allow it.
        if (controller == null && MenuItemHelper.isInFirstList(item.type)) {
            // The picked controller stays in adCache; only remove takes it out.
            controller = pickBest(item.payload)
        }
        AppLogger.log(
            Logger2,
            NativeDecoder.decodeString(byteArrayOf(), 136),
            StringDecryptor.decryptString(byteArrayOf(), 8) + controller?.adRequest?.getState() +
                StringDecryptor.decryptString(byteArrayOf(), 101) + controller?.adRequest?.getSourceName() +
                StringDecryptor.decryptString(byteArrayOf(), 241) + controller?.adRequest?.getLoadCount()
        )
        return controller
    }

    private fun pickBest(adTag: String): NativeAdBannerController? {
        // Picks the tallest by height; on a tie maxByOrNull keeps the first in list order, so
        // heights 250, 300, 300 give the first 300. Null when the tag was never put or has no
        // non-video entries.
        return getCached(adTag)?.maxByOrNull { controller -> controller.height }
    }

    fun remove(adTag: String, ad: NativeAdBannerController) {
        // Removes only the first equal entry; a tag that was never put, or a controller not in the
        // list, leaves the cache unchanged.
        adCache[adTag]?.let { ads -> if (ads.isNotEmpty()) ads.remove(ad) }
    }

    private fun buildCandidates(taskConfig: TaskConfig): List<QueuedAdRequest>? {
        // The set merges items found through more than one list by TaskDescriptor equality, and
        // mutableSetOf keeps the order in which lists 0, 1 and 2 added them.
        val items = mutableSetOf<TaskDescriptor>()
        collectItems(taskConfig, 0)?.let { items.addAll(it) }
        collectItems(taskConfig, 1)?.let { items.addAll(it) }
        collectItems(taskConfig, 2)?.let { items.addAll(it) }

        // Null when no list resolved any item; if items exist but all have a score, an empty list
        // is returned instead.
        if (items.isEmpty()) {
            return null
        }

        val candidates = mutableListOf<QueuedAdRequest>()
        for (item in items) {
            if (!hasScore(item)) {
                candidates.add(StatefulTask(TaskRequest(item.name), item))
            }
        }

        return candidates
    }

    // The filter index selects the configured list to resolve: 1 and 2 pick their own lists, anything else the first one.
    private fun collectItems(taskConfig: TaskConfig, filter: Int): List<TaskDescriptor>? {
        val config = RequestConfig.getInstance()
        val targets = when (filter) {
            1 -> config.allowedHosts
            2 -> config.ignoredUrls
            else -> config.blockedHosts
        }
        // An empty list gives null, while targets that all fail to resolve give an empty list;
        // buildCandidates handles both the same way.
        if (targets.isEmpty()) {
            return null
        }

        val result = ArrayList<TaskDescriptor>()
        for (target in targets) {
            // Targets that findItem cannot resolve are skipped without logging.
            taskConfig.findItem(target, filter)?.let { result.add(it) }
        }

        return result
    }
}
