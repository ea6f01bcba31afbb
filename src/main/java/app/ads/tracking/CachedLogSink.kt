/*
 * Implements EventTracker by forwarding every call unchanged to the base LazyValue's value, which
 * createValue supplies as a new LogSink. obtain returns one process-wide instance, built on its
 * first call and shared by all callers.
 */
package app.ads.tracking

import app.common.text.StringDecryptor
import app.timing.base.LazyValue

class CachedLogSink : LazyValue<EventTracker>(), EventTracker {

    override fun createValue(): EventTracker {
        return LogSink()
    }

    override fun trackEvent(event: String, params: Map<String, String>) {
        value.trackEvent(event, params)
    }

    override fun reportErrorCode(code: Int) {
        value.reportErrorCode(code)
    }

    override fun reportStatusCode(code: Int) {
        value.reportStatusCode(code)
    }

    override fun reportPosition(position: Int) {
        value.reportPosition(position)
    }

    override fun send(message: String) {
        value.send(message)
    }

    companion object {

        @JvmField
        val tag: String = StringDecryptor.decrypt(byteArrayOf(), 112)

        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls to obtain still get one
         * instance.
         */
        private val instance: CachedLogSink by lazy { CachedLogSink() }

        @JvmStatic
        fun obtain(): CachedLogSink {
            return instance
        }
    }

}
