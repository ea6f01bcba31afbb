/*
 * Implements EventTracker by turning each call into one DeviceIdStore.debug call. The first
 * argument is a decoded tag, and the second is a decoded prefix followed by the call's argument.
 * LogSink keeps no state, so each call is independent of the others.
 */
package app.ads.tracking

import app.common.text.StringDecryptor
import app.device.config.DeviceIdStore
import com.Oo.o.Oo.NativeDecoder

class LogSink : EventTracker {

    override fun trackEvent(event: String, params: Map<String, String>) {
        // params is appended through its toString, so all entries appear after the second decoded
        // text in one message.
        DeviceIdStore.debug(
            StringDecryptor.decrypt(byteArrayOf(), 87),
            NativeDecoder.decode(byteArrayOf(), 181) + event
                    + NativeDecoder.decode(byteArrayOf(), 64) + params
        )
    }

    override fun reportErrorCode(code: Int) {
        DeviceIdStore.debug(
            StringDecryptor.decrypt(byteArrayOf(), 45),
            StringDecryptor.decrypt(byteArrayOf(), 64) + code
        )
    }

    override fun reportStatusCode(code: Int) {
        DeviceIdStore.debug(
            StringDecryptor.decrypt(byteArrayOf(), 174),
            NativeDecoder.decode(byteArrayOf(), 29) + code
        )
    }

    override fun reportPosition(position: Int) {
        DeviceIdStore.debug(
            StringDecryptor.decrypt(byteArrayOf(), 93),
            NativeDecoder.decode(byteArrayOf(), 9) + position
        )
    }

    override fun send(message: String) {
        DeviceIdStore.debug(
            StringDecryptor.decrypt(byteArrayOf(), 111),
            NativeDecoder.decode(byteArrayOf(), 83) + message
        )
    }

    companion object {
        @JvmField
        val tag: String = StringDecryptor.decrypt(byteArrayOf(), 121)
    }
}
