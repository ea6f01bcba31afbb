/*
 * Concrete request whose cancel schedules a timeout and adds the request to the AdQueueManager
 * queue. onEvent sends SUCCESS and SILENT_SUCCESS through handleState, which makes sure a record
 * exists and then reports SUCCESS or FAILURE to the callback. After that it calls release. ABORTED
 * and FAILURE close the request first, which puts it back at the front of the queue. Those two and
 * every other action then go to the callback unchanged.
 */
package app.ad.request

import ads.nativeview.banner.AdRequestState
import ads.nativeview.banner.NativeAdBannerController
import ads.queue.AdQueueManager
import app.ads.mapping.request.AdCache
import app.common.text.StringDecryptor
import app.config.store.ConfigStore
import app.debug.monitor.RequestConfig
import app.logging.android.AppLogger
import app.network.model2.GroupViewsConsumer
import app.task.model.TaskDescriptor
import app.task.model.TaskRequest

internal class DefaultAdRequest(
    private val provider: TaskRequest,
    private val adConfig: TaskDescriptor,
    private val callback: GroupViewsConsumer<AdRequestState, String>
) : AdRequest(provider, adConfig) {

    private val logTag2: String = StringDecryptor.decryptString(byteArrayOf(), 38) + getAdConfig().name + "]"

    /**
     * Turns a success-type action into a final result. If no record exists, it tries an AdCache
     * entry for this config. If that is null too, FAILURE is reported.
     */
    private fun handleState(action: AdRequestState) {
        val current = getRecord()
        var success = true
        var message: String = ""
        // Without a record, fall back to a cached one before reporting
        if (current == null) {
            val cached = AdCache.getInstance().createEntry(getAdConfig())
            if (cached == null) {
                // On failure, SUCCESS gets a message built from the config name, while
                // SILENT_SUCCESS leaves the message empty.
                if (action != AdRequestState.SILENT_SUCCESS) {
                    message = StringDecryptor.decryptString(byteArrayOf(), 47) + getAdConfig().name + StringDecryptor.decryptString(byteArrayOf(), 138)
                }
                success = false
            } else setRecord(cached)
        }
        AppLogger.debug(ConfigStore, logTag2, StringDecryptor.decryptString(byteArrayOf(), 123) + success + StringDecryptor.decryptString(byteArrayOf(), 100) + message)
        // SUCCESS is reported even when the incoming action was SILENT_SUCCESS.
        if (success) {
            callback.accept(AdRequestState.SUCCESS, message)
        } else {
            callback.accept(AdRequestState.FAILURE, message)
        }
    }

    override fun getCount(): Int = getProvider().maxRetries

    override fun close() {
        // Order: the base release runs first, then the request is put at the front of the queue,
        // then the record is closed.
        super.close()
        AdQueueManager.getInstance().addAdToFront(this)
        getRecord()?.close()
    }

    override fun getPriority(): Int = getProvider().attempts

    override fun getStatus(): Int = getProvider().retryCount

    override fun setRecord(ad: NativeAdBannerController?) {
        super.setRecord(ad)
        // Each record set here is muted after the base class has stored and filled it.
        ad?.setMuted(true)
    }

    override fun getAdConfig(): TaskDescriptor = adConfig

    override fun getProvider(): TaskRequest = provider

    override fun cancel() {
        val timeout = getProvider().timeout
        // A timeout of 0 means the RequestConfig default for the config type is used. For example,
        // 0 gives that default, while 5000 is used as is.
        scheduleTimeout(if (timeout == 0L) RequestConfig.getInstance().getTimeout(getAdConfig().type) else timeout)
        AdQueueManager.getInstance().addAd(this)
    }

    override fun onEvent(action: AdRequestState, message: String) {
        AppLogger.debug(ConfigStore, logTag2, StringDecryptor.decryptString(byteArrayOf(), 210) + action + StringDecryptor.decryptString(byteArrayOf(), 93) + message)
        // Returns before the callback line, so the callback sees the result of handleState, not
        // the raw action.
        if (action == AdRequestState.SUCCESS || action == AdRequestState.SILENT_SUCCESS) {
            handleState(action)
            release()
            return
        }
        // Only ABORTED and FAILURE close the request. Every other action is passed to the callback
        // without closing it.
        if (action == AdRequestState.ABORTED || action == AdRequestState.FAILURE) close()
        callback.accept(action, message)
    }
}
