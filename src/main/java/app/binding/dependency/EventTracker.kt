package app.binding.dependency

import app.ads.tracking.CachedLogSink
import app.databinding10.EventTracker as EventReporter

/**
 * Chuyển tiếp trực tiếp các sự kiện và mã số tới `CachedLogSink`.
 */
object EventTracker : EventReporter {

    override fun onStateChanged(state: Int) {
        CachedLogSink.instance.reportErrorCode(state)
    }

    override fun trackEvent(eventName: String, params: Map<String, String>) {
        CachedLogSink.instance.trackEvent(eventName, params)
    }

    @JvmStatic
    fun trackEvent2(eventName: String, params: Map<String, String>) {
        trackEvent(eventName, params)
    }

    override fun onCount(count: Int) {
        CachedLogSink.instance.reportPosition(count)
    }

    override fun onError(errorMsg: String) {
        CachedLogSink.instance.send(errorMsg)
    }

    override fun onProgress(progress: Int) {
        CachedLogSink.instance.reportStatusCode(progress)
    }
}
