package app.debug.monitor

import app.common.text.StringDecryptor
import android.content.Context
import app.network.model2.ApiResponse
import app.network.model2.Consumer
import ads.banner.model.OverlayController
import ads.banner.model.Tagged
import app.task.model.AdAction
import app.task.model.TaskRequest
import app.logging.android.AppLogger as LoggerImpl
import app.debug.monitor.config.AdConfig
import app.debug.monitor.session.SessionState
import com.Oo.o.Oo.NativeDecoder

// Placeholder store: operations only log, requests are handed straight back to the listener.
class SessionStoreImpl : ActivityHost {

    companion object {
        @JvmField
        val NAMESPACE: String = StringDecryptor.decryptString(byteArrayOf(), 0xCC)

        @JvmField
        val KEY_PAYLOAD: String = NativeDecoder.decodeString(byteArrayOf(), 0xC3)
    }


    override fun createHandle(context: Context, action: String): ApiResponse<OverlayController> {
        return ApiResponse.error(message = StringDecryptor.decryptString(byteArrayOf(), 0x15))
    }

    override fun release() {
        LoggerImpl.e(StringDecryptor.decryptString(byteArrayOf(), 0x54), StringDecryptor.decryptString(byteArrayOf(), 0x2D))
    }

    override fun submitRequest(
        request: TaskRequest,
        config: AdConfig,
        listener: Consumer<Tagged<TaskRequest>?>
    ): SessionState? {
        listener.accept(
            Tagged(
                request,
                AdAction.loadSession,
                NativeDecoder.decodeString(byteArrayOf(), 0x5B)
            )
        )
        return null
    }

    override fun isCached(key: String): Boolean {
        LoggerImpl.e(NativeDecoder.decodeString(byteArrayOf(), 0x9C), StringDecryptor.decryptString(byteArrayOf(), 0x15))
        return true
    }

    override fun clearCache() {
        LoggerImpl.e(NativeDecoder.decodeString(byteArrayOf(), 0xB8), StringDecryptor.decryptString(byteArrayOf(), 0x8D))
    }

    override fun pauseAll() {
        LoggerImpl.e(StringDecryptor.decryptString(byteArrayOf(), 0xB5), StringDecryptor.decryptString(byteArrayOf(), 0x5D))
    }

    override fun enqueue(request: TaskRequest, listener: Consumer<Tagged<TaskRequest>?>) : Boolean {
        listener.accept(
            Tagged(
                request,
                AdAction.loadSession,
                StringDecryptor.decryptString(byteArrayOf(), 0x20)
            )
        )
        return false
    }

    override fun resumeAll() {
        LoggerImpl.e(NativeDecoder.decodeString(byteArrayOf(), 0xAF), StringDecryptor.decryptString(byteArrayOf(), 0x92))
    }

    override fun remove(bannerValue: String) {
        LoggerImpl.e(NativeDecoder.decodeString(byteArrayOf(), 0x12), NativeDecoder.decodeString(byteArrayOf(), 0x65))
    }

    override fun flush() {
        LoggerImpl.e(StringDecryptor.decryptString(byteArrayOf(), 0x5D), NativeDecoder.decodeString(byteArrayOf(), 0x8D))
    }

    override fun countPending(key: String) = 0
}
