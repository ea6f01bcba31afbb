package app.ads.phase

import app.ad.overlay.container.AdLoadInfo
import ad.overlay.container.AdProxy
import app.ad.overlay.container.AdRequest
import app.ads.mapping.MenuItemHelper
import app.ads.mapping.request.AdCache
import ads.nativeview.banner.ActionType2
import app.cache.repository.ads.nativeview.banner.AdInfo2
import app.common.text.StringDecryptor
import app.config.store.ConfigStore
import app.debug.monitor.RequestConfig
import app.logging.android.debug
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

        scheduleTimeout(RequestConfig.getInstance().getRequestTimeout(descriptor))
    }

    /**
     * [AdProxy.AdLoadCallback] : Logs the start, caches the ad when its type allows it and marks the task incomplete if needed.
     */
    override fun onStart(ad: AdRequest?) {
        ConfigStore.INSTANCE.debug(
            tag,
            NativeDecoder.decodeString(byteArrayOf(), 207) +
                    getAdId() +
                    NativeDecoder.decodeString(byteArrayOf(), 172) +
                    getTitle() +
                    NativeDecoder.decodeString(byteArrayOf(), 133)
        )

        val loadedAd = AdProxy.instance().transitionTo(ad)
        ConfigStore.INSTANCE.debug(
            tag,
            StringDecryptor.decryptString(byteArrayOf(), 135) + loadedAd + NativeDecoder.decodeString(
                byteArrayOf(),
                185
            ) + loadedAd?.getPlacement() + NativeDecoder.decodeString(
                byteArrayOf(),
                189
            ) + loadedAd?.getSource() + "]"
        )
        if (ad != null) {
            if (MenuItemHelper.isInFirstList(descriptor.type)) {
                MenuItemHelper.dispatchAction(ad, ActionType2.LOADED)
                AdCache.getInstance()
                    .put(descriptor.adId, AdInfo2(descriptor, ad))
            }
        }
        if (!isAdReady || !isVideoAd || !hasScore) {
            dispatch(ActionType2.INCOMPLETE)
        }
    }

    /**
     * [AdProxy.AdLoadCallback] : Logs the failed ad and the reported info.
     */
    override fun onError(ad: AdRequest?, info: AdLoadInfo?) {
        ConfigStore.INSTANCE.debug(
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
    override fun onWarn(info: AdLoadInfo?) {
        ConfigStore.INSTANCE.debug(
            tag,
            NativeDecoder.decodeString(byteArrayOf(), 122) + info?.getTitle()
        )
    }

    /**
     * [AdProxy.AdLoadCallback] : Logs the call, marks the task failed and then completed.
     */
    override fun onCancel() {
        ConfigStore.INSTANCE.debug(tag, StringDecryptor.decryptString(byteArrayOf(), 38))
        dispatch(ActionType2.FAILED, StringDecryptor.decryptString(byteArrayOf(), 78))
        dispatch(ActionType2.COMPLETED)
    }

    /**
     * [AdProxy.AdLoadCallback] : Logs the call, marks the task failed if the ad is not ready, then completes and finishes it.
     */
    override fun onTimeout() {
        ConfigStore.INSTANCE.debug(tag, StringDecryptor.decryptString(byteArrayOf(), 1) + getTitle() + NativeDecoder.decodeString(byteArrayOf(), 140))

        if (!isAdReady) {
            dispatch(ActionType2.FAILED)
        }

        dispatch(ActionType2.COMPLETED)

        finishLoad()
    }

    /**
     * [AdProxy.AdLoadCallback] : Logs the call.
     */
    override fun onRetry() {
        ConfigStore.INSTANCE.debug(tag, StringDecryptor.decryptString(byteArrayOf(), 226) + getTitle() + NativeDecoder.decodeString(byteArrayOf(), 136))
    }
}
