/*
 * Implements the EventReporter callbacks by calling CachedLogSink.obtain() on every call and
 * passing the argument to the matching sink method, keeping no state of its own.
 */
package app.binding.dependency

import app.ads.tracking.CachedLogSink
import app.databinding10.EventTracker as EventReporter

/**
 * Chuyển tiếp trực tiếp các sự kiện và mã số tới `CachedLogSink`.
 */
object EventTracker : EventReporter {

    @JvmStatic
    fun getInstance(): EventTracker = this

    /**
     * State values are reported to the sink as error codes, counts as positions and progress as
     * status codes.
     */
    override fun onStateChanged(state: Int) {
        CachedLogSink.obtain().reportErrorCode(state)
    }

    override fun trackEvent(eventName: String, params: Map<String, String>) {
        CachedLogSink.obtain().trackEvent(eventName, params)
    }

    /**
     * Both static wrappers route to trackEvent, so Java callers get the same behaviour as the
     * interface method.
     */
    @JvmStatic
    fun trackEvent2(eventName: String, params: Map<String, String>) {
        trackEvent(eventName, params)
    }

    @JvmStatic
    fun reportEvent(eventName: String, params: Map<String, String>) = trackEvent(eventName, params)

    override fun onCount(count: Int) {
        CachedLogSink.obtain().reportPosition(count)
    }

    override fun onError(errorMsg: String) {
        CachedLogSink.obtain().send(errorMsg)
    }

    override fun onProgress(progress: Int) {
        CachedLogSink.obtain().reportStatusCode(progress)
    }
}
