/*
 * Receives ad load callbacks for one task descriptor, logs each one through ConfigStore.debug
 * under a per-instance tag, and turns outcomes into AdRequestState dispatches. The constructor
 * stores the descriptor and schedules the request timeout configured for it. When an ad is
 * showing, it is cached under the descriptor payload if its type is in MenuItemHelper's first
 * list, and three readiness checks against AdProxy and AdCache decide whether INCOMPLETE is
 * dispatched. A load failure dispatches FAILED and then COMPLETED, while a load success dispatches
 * FAILED only when the ad is not ready, then COMPLETED, then calls finishLoad.
 */
package app.ads.phase

import ad.overlay.container.AdPayload as AdLoadInfo
import ad.overlay.container.AdProxy
import ad.overlay.container.AdRequest
import app.ads.mapping.MenuItemHelper
import app.ads.mapping.request.AdCache
import ads.nativeview.banner.AdRequestState
import ads.nativeview.banner.NativeAdBannerController
import app.common.text.StringDecryptor
import app.config.store.ConfigStore
import app.debug.monitor.RequestConfig
import app.task.model.TaskDescriptor
import com.Oo.o.Oo.NativeDecoder

open class TaskLogger : ActionDispatcher, AdProxy.AdLoadCallback {
    private val descriptor: TaskDescriptor
    private val tag: String

    /**
     * [ActionDispatcher] : Creates the task for [descriptor] and schedules its configured timeout.
     */
    constructor(descriptor: TaskDescriptor) : super() {
        this.descriptor = descriptor
        tag = StringDecryptor.decryptString(byteArrayOf(), 46) + descriptor.name + "]"

        // The timeout is scheduled at construction, so it starts counting as soon as the object
        // exists, not when a load begins.
        scheduleTimeout(RequestConfig.getInstance().getRequestTimeout(descriptor))
    }

    private fun getAdId(): String = descriptor.payload
    private fun getTitle(): String = descriptor.name
    /**
     * These getters are evaluated on every read, so they reflect the current proxy and cache state
     * rather than a snapshot taken at construction.
     */
    private val isAdReady: Boolean get() = AdProxy.instance().isADReady(descriptor.name)
    /**
     * A null entry from createEntry counts as false through the == true comparison.
     */
    private val isVideoAd: Boolean get() = AdCache.getInstance().createEntry(descriptor)?.isVideoAd == true
    private val hasScore: Boolean get() = AdCache.getInstance().hasScore(descriptor)

    /**
     * [AdProxy.AdLoadCallback] : Logs the start, caches the ad when its type allows it and marks the task incomplete if needed.
     */
    override fun onAdShowing(ad: AdRequest?) {
        ConfigStore.debug(
            tag,
            NativeDecoder.decodeString(byteArrayOf(), 207) +
                    getAdId() +
                    NativeDecoder.decodeString(byteArrayOf(), 172) +
                    getTitle() +
                    NativeDecoder.decodeString(byteArrayOf(), 133)
        )

        // The ready parameter is only logged below and is not used anywhere else in this method.
        val loadedAd = AdProxy.instance().getReadyParam(ad?.getPlacement())
        ConfigStore.debug(
            tag,
            StringDecryptor.decryptString(byteArrayOf(), 135) + loadedAd + NativeDecoder.decodeString(
                byteArrayOf(),
                185
            ) + loadedAd?.getPlacement() + NativeDecoder.decodeString(
                byteArrayOf(),
                189
            ) + loadedAd?.getSourceName() + "]"
        )
        if (ad != null) {
            // The ad is cached only when it is non-null and the descriptor type is in the first
            // list, and the LOADED action is dispatched before the cache put.
            if (MenuItemHelper.isInFirstList(descriptor.type)) {
                MenuItemHelper.dispatchAction(ad, AdRequestState.LOADED)
                AdCache.getInstance()
                    .put(descriptor.payload, NativeAdBannerController(descriptor, ad))
            }
        }
        // If any one check is false, INCOMPLETE is dispatched. For example, an ad that is ready
        // and video but has no score still triggers it. Evaluation short-circuits, so when the ad
        // is not ready, createEntry is not called here.
        if (!isAdReady || !isVideoAd || !hasScore) {
            dispatch(AdRequestState.INCOMPLETE)
        }
    }

    /**
     * [AdProxy.AdLoadCallback] : Logs the failed ad and the reported info.
     */
    override fun onAdShowFailed(ad: AdRequest?, info: AdLoadInfo?) {
        ConfigStore.debug(
            tag,
            StringDecryptor.decryptString(byteArrayOf(), 18) +
                    MenuItemHelper.describeItem(ad) +
                    NativeDecoder.decodeString(byteArrayOf(), 252) +
                    info?.getTitle()
        )
    }

    /**
     * [AdProxy.AdLoadCallback] : Logs the reported info.
     */
    override fun onAdError(info: AdLoadInfo?) {
        ConfigStore.debug(
            tag,
            NativeDecoder.decodeString(byteArrayOf(), 122) + info?.getTitle()
        )
    }

    /**
     * [AdProxy.AdLoadCallback] : Logs the call, marks the task failed and then completed.
     */
    override fun onLoadFailed() {
        ConfigStore.debug(tag, StringDecryptor.decryptString(byteArrayOf(), 38))
        // FAILED is dispatched with its message before COMPLETED, so receivers see the failure
        // first. This path does not call finishLoad.
        dispatch(AdRequestState.FAILED, StringDecryptor.decryptString(byteArrayOf(), 78))
        dispatch(AdRequestState.COMPLETED)
    }

    /**
     * [AdProxy.AdLoadCallback] : Logs the call, marks the task failed if the ad is not ready, then completes and finishes it.
     */
    override fun onLoadSuccess() {
        ConfigStore.debug(tag, StringDecryptor.decryptString(byteArrayOf(), 1) + getTitle() + NativeDecoder.decodeString(byteArrayOf(), 140))

        if (!isAdReady) {
            dispatch(AdRequestState.FAILED)
        }

        dispatch(AdRequestState.COMPLETED)

        // finishLoad runs only after COMPLETED has been dispatched.
        finishLoad()
    }

    /**
     * [AdProxy.AdLoadCallback] : Logs the call.
     */
    fun onRetry() {
        // This only logs, and it changes no task state.
        ConfigStore.debug(tag, StringDecryptor.decryptString(byteArrayOf(), 226) + getTitle() + NativeDecoder.decodeString(byteArrayOf(), 136))
    }
}
