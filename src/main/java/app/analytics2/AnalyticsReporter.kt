/*
 * Forwards app events to an external analytics dispatcher. trackEvent builds a map from the
 * device-info singleton, merges the caller's parameters into it, logs the result and passes it to
 * EventDispatcher with the app context. The numeric report methods turn their codes into strings
 * for the dispatcher's level start, finish and fail calls, and send is trackEvent with no extra
 * parameters.
 */
package app.analytics2

import app.ads.tracking.EventTracker
import app.common.text.StringDecryptor
import app.crypto.AppContextHolder
import app.device.config.DeviceIdStore
import app.device.info.DeviceInfo
import app.logging.android.AppLogger
import com.Oo.o.Oo.NativeDecoder

/**
 * Analytics event reporter.
 * Collects device info and dispatches events to the analytics SDK.
 */
class AnalyticsReporter : EventTracker {

    override fun trackEvent(event: String, params: Map<String, String>) {
        val deviceInfo = DeviceInfo.instance
        val info = deviceInfo.getDeviceInfo(false)
        // The parameters are merged after the device info, so a parameter with the same key as a
        // device field replaces the device value.
        if (params.isNotEmpty()) {
            info.putAll(params)
        }

        AppLogger.debug(
            DeviceIdStore.instance,
            StringDecryptor.decryptString(byteArrayOf(), 55),
            event + NativeDecoder.decodeString(byteArrayOf(), 104) + info
        )

        analytics.sdk.core.EventDispatcher.getInstance().event(
            AppContextHolder.getContext(), event, info
        )
    }

    override fun reportErrorCode(code: Int) {
        analytics.sdk.core.EventDispatcher.getInstance().startLevel(code.toString())
    }

    override fun reportStatusCode(code: Int) {
        analytics.sdk.core.EventDispatcher.getInstance().finishLevel(code.toString(), "")
    }

    override fun reportPosition(position: Int) {
        analytics.sdk.core.EventDispatcher.getInstance().failLevel(position.toString(), "")
    }

    override fun send(event: String) {
        trackEvent(event, HashMap())
    }

    companion object {
        @JvmField
        val logTag: String = NativeDecoder.decodeString(byteArrayOf(), 124)
    }
}
