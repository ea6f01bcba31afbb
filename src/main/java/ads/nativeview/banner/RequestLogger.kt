/*
 * Receives ad lifecycle callbacks from AdManager and turns each one into a log line built from the
 * request's fields. Status changes get a type label and, for clicks, payload details. Reward
 * events also send two tracking calls to CachedLogSink, and close events of tracked placements
 * register a TaskEntry with MonitorManager. The class keeps no state, and the companion exposes
 * one lazily built shared instance.
 */
package ads.nativeview.banner

import ad.overlay.container.AdManager
import ad.overlay.container.AdPayload
import ad.overlay.container.AdRequest
import ad.overlay.container.EventKind
import app.logging.android.AppLogger
import app.debug.monitor.MonitorManager
import app.config.store.ConfigStore
import app.task.model.TaskDescriptor
import app.task.model.TaskEntry
import app.ads.tracking.CachedLogSink
import app.network.model2.Supplier
import app.common.text.StringDecryptor
import com.Oo.o.Oo.NativeDecoder
import java.util.Locale

class RequestLogger : AdManager.AdParamCallback {

    override fun onNativeLoaded(request: AdRequest?) {
    }

    override fun onAdClicked(request: AdRequest?) {
        val desc = describeEvent(request)
        AppLogger.log(ConfigStore, NativeDecoder.decodeString(byteArrayOf(), 62), NativeDecoder.decodeString(byteArrayOf(), 243) + desc)
    }

    override fun onResponse(request: AdRequest?, kind: EventKind?, payload: AdPayload?) {
        // Only EventKind.SUCCESS takes the short branch. Any other kind, including null, is logged
        // as a failure and appends payload?.toJson(), which the string concatenation renders as
        // null text when payload is null.
        if (kind == EventKind.SUCCESS) {
            AppLogger.log(ConfigStore, NativeDecoder.decodeString(byteArrayOf(), 78), NativeDecoder.decodeString(byteArrayOf(), 102) + describeEvent(request))
        } else {
            AppLogger.log(ConfigStore, NativeDecoder.decodeString(byteArrayOf(), 249), NativeDecoder.decodeString(byteArrayOf(), 251) + describeEvent(request) + StringDecryptor.decryptString(byteArrayOf(), 210) + payload?.toJson())
        }
    }

    override fun onStatusChanged(request: AdRequest?, status: Int) {
        val desc = describeEvent(request)
        val ev = typeName(status)
        val extra = describeExtras(request, status)
        val msg = desc + " " + ev + " " + extra
        AppLogger.log(ConfigStore, StringDecryptor.decryptString(byteArrayOf(), 196), NativeDecoder.decodeString(byteArrayOf(), 141) + msg)

        // Runs after logging, so the log line is already written even if tracking throws.
        recordEvent(request, status)

        val adUnit = request?.placement
        val placementId = request?.posId
        val pName = request?.type

        // Registration needs a close event and non-null placement, posId and type, because
        // TaskDescriptor is built from all three; a missing field skips it without any log.
        if (status == AdRequest.EVENT_CLOSE && request != null && adUnit != null && placementId != null && pName != null) {
            if (MonitorManager.getInstance().isTrackedName(placementId)) {
                MonitorManager.getInstance().addItemIfAllowed(TaskEntry(
                    request.id,
                    TaskDescriptor(adUnit, pName, placementId)
                ).apply {
                    state = request.priority
                    // The Supplier is evaluated later, so it reports request.isReady() at the time
                    // it is queried, not at close time.
                    readyFlag = Supplier { request.isReady() }
                })
            }
        }
    }

    private fun describeEvent(request: AdRequest?): String {
        // A null request yields a fixed text instead of throwing, so callers can pass the nullable
        // request straight through.
        if (request == null) return StringDecryptor.decryptString(byteArrayOf(), 202)
        val sb = StringBuilder()
        sb.append(StringDecryptor.decryptString(byteArrayOf(), 111)).append(request.placement)
        sb.append(StringDecryptor.decryptString(byteArrayOf(), 39)).append(request.type).append(StringDecryptor.decryptString(byteArrayOf(), 36)).append(request.slotId)
        // placement is appended twice, first as is and then lowercased with the default locale, so
        // this part can differ between device locales.
        sb.append(StringDecryptor.decryptString(byteArrayOf(), 194)).append(request.placement.lowercase(Locale.getDefault()))
        sb.append(StringDecryptor.decryptString(byteArrayOf(), 177)).append(request.id)
        sb.append(NativeDecoder.decodeString(byteArrayOf(), 161)).append(request.priority)
        return sb.toString()
    }

    /**
     * 广告状态类型名称
     * @param status 广告状态
     * @return 状态名称字符串
     */
    private fun typeName(status: Int): String {
        val n = when (status) {
            AdRequest.EVENT_SHOW -> StringDecryptor.decryptString(byteArrayOf(), 230)
            AdRequest.EVENT_CLICK -> StringDecryptor.decryptString(byteArrayOf(), 87)
            AdRequest.EVENT_CLOSE -> StringDecryptor.decryptString(byteArrayOf(), 132)
            AdRequest.EVENT_SKIP -> StringDecryptor.decryptString(byteArrayOf(), 103)
            AdRequest.EVENT_REWARD -> NativeDecoder.decodeString(byteArrayOf(), 154)
            AdRequest.EVENT_ERROR -> NativeDecoder.decodeString(byteArrayOf(), 111)
            AdRequest.EVENT_LOAD -> NativeDecoder.decodeString(byteArrayOf(), 64)
            AdRequest.EVENT_EXIT -> StringDecryptor.decryptString(byteArrayOf(), 243)
            else -> ""
        }
        // The status code always follows the label in brackets. An unknown status such as 99 gets
        // an empty label, giving "[99]".
        return "$n[$status]"
    }

    private fun describeExtras(request: AdRequest?, status: Int): String {
        // Only clicks with a non-null payload produce extras. Every other case returns an empty
        // string, which leaves the message in onStatusChanged ending in a trailing space.
        if (status != AdRequest.EVENT_CLICK) return ""
        val p = request?.payload ?: return ""
        val sb = StringBuilder()
        sb.append(StringDecryptor.decryptString(byteArrayOf(), 207))
        // Each field and its separators are appended only when the field is non-empty, so absent
        // fields leave no empty slots.
        if (!p.adId.isNullOrEmpty()) sb.append(StringDecryptor.decryptString(byteArrayOf(), 226)).append(p.adId).append(NativeDecoder.decodeString(byteArrayOf(), 237))
        if (!p.adType.isNullOrEmpty()) sb.append(StringDecryptor.decryptString(byteArrayOf(), 174)).append(p.adType).append(NativeDecoder.decodeString(byteArrayOf(), 155))
        if (!p.adTitle.isNullOrEmpty()) sb.append(StringDecryptor.decryptString(byteArrayOf(), 93)).append(p.adTitle).append(NativeDecoder.decodeString(byteArrayOf(), 227))
        if (!p.adExtra.isNullOrEmpty()) sb.append(StringDecryptor.decryptString(byteArrayOf(), 33)).append(p.adExtra)
        sb.append(NativeDecoder.decodeString(byteArrayOf(), 11))
        return sb.toString()
    }

    private fun recordEvent(request: AdRequest?, ev: Int) {
        if (request != null) {
            when (ev) {
                AdRequest.EVENT_REWARD -> {
                    // Reward is the only event tracked here. It sends two events keyed by
                    // request.key, one with PRIMARY params and one with SECONDARY params.
                    CachedLogSink.Companion.obtain().trackEvent(StringDecryptor.decryptString(byteArrayOf(), 239) + request.key + NativeDecoder.decodeString(byteArrayOf(), 13), request.paramsFor(AdRequest.AdTag.PRIMARY))
                    CachedLogSink.Companion.obtain().trackEvent(StringDecryptor.decryptString(byteArrayOf(), 31) + request.key + StringDecryptor.decryptString(byteArrayOf(), 255), request.paramsFor(AdRequest.AdTag.SECONDARY))
                }
            }
        }
    }

    companion object {
        @JvmField
        val TAG = StringDecryptor.decryptString(byteArrayOf(), 181)
        /**
         * The shared listener is built on first access; Kotlin's lazy synchronizes this by
         * default.
         */
        val instance: RequestLogger by lazy { RequestLogger() }
    }
}
