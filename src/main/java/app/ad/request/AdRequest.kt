/*
 * Abstract base for a queued ad request that holds a TaskRequest provider, a TaskDescriptor config
 * and the current NativeAdBannerController record. close and transitionTo are forwarded to the
 * inherited release and applyTransition. setRecord stores the record and fills the record's
 * adRequest from the provider. Subclasses supply cancel and the count, priority and status values.
 */
package app.ad.request

import ads.nativeview.banner.AdRequestState
import ads.nativeview.banner.NativeAdBannerController
import app.ads.mapping.MenuItemHelper
import app.ads.phase.TagLogger
import app.common.text.StringDecryptor
import app.config.store.ConfigStore
import app.logging.android.AppLogger
import app.task.model.TaskDescriptor
import app.task.model.TaskRequest
import com.Oo.o.Oo.NativeDecoder

abstract class AdRequest(
    private val provider: TaskRequest,
    private val adConfig: TaskDescriptor
) : TagLogger(adConfig.name), QueuedAdRequest {

    /**
     * Current record. It is null until setRecord receives a controller, and a later null clears it
     * again.
     */
    private var ad: NativeAdBannerController? = null

    abstract override fun getCount(): Int

    override fun close() {
        release()
    }

    abstract override fun cancel()

    /**
     * Goes through the open getAdConfig, so a subclass override also changes what this returns.
     */
    override fun getAdData(): TaskDescriptor {
        return getAdConfig()
    }

    abstract override fun getPriority(): Int

    override fun getRecord(): NativeAdBannerController? {
        return ad
    }

    override fun transitionTo(action: AdRequestState, message: String) {
        applyTransition(action, message)
    }

    abstract override fun getStatus(): Int

    override fun setRecord(ad: NativeAdBannerController?) {
        AppLogger.debug(ConfigStore, StringDecryptor.decryptString(byteArrayOf(), 92), NativeDecoder.decodeString(byteArrayOf(), 216) + ad?.width)
        this.ad = ad
        // Only a non-null record is filled from the provider. A null only clears the field.
        if (ad != null) {
            MenuItemHelper.fillFromItem(ad.adRequest, getProvider())
        }
    }

    open fun getAdConfig(): TaskDescriptor {
        return adConfig
    }

    open fun getProvider(): TaskRequest {
        return provider
    }

    companion object {
        @JvmField
        val TAG2: String = NativeDecoder.decodeString(byteArrayOf(), 251)
    }
}
