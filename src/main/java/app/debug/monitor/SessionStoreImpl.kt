package app.debug.monitor

import app.common.text.StringDecryptor
import android.content.Context
import app.network.model2.ApiResponse
import app.network.model2.Consumer2
import app.debug.core.session.log.e
import ads.banner.model.OverlayController
import ads.banner.model.Tagged
import app.task.model.AdAction
import app.task.model.TaskRequest
import app.debug.core.session.monitor.logging.LoggerImpl
import app.debug.core.session.monitor.model.AdConfig
import app.debug.core.session.monitor.model.SessionState
import com.Oo.o.Oo.NativeDecoder

// Placeholder store: operations only log, requests are handed straight back to the listener.
class SessionStoreImpl : SessionStore {

    companion object {
        @JvmField
        val NAMESPACE: String = StringDecryptor.decryptString(byteArrayOf(), 0xCC)

        @JvmField
        val KEY_PAYLOAD: String = NativeDecoder.decodeString(byteArrayOf(), 0xC3)
    }


    override fun openSession(context: Context, action: String): ApiResponse<OverlayController> {
        return ApiResponse.FACTORY.error(message = StringDecryptor.decryptString(byteArrayOf(), 0x15))
    }

    override fun clearSession() {
        LoggerImpl.e(StringDecryptor.decryptString(byteArrayOf(), 0x54), StringDecryptor.decryptString(byteArrayOf(), 0x2D))
    }

    override fun register(
        request: TaskRequest,
        config: AdConfig,
        listener: Consumer2<Tagged<TaskRequest>?>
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

    override fun hasKey(key: String): Boolean {
        LoggerImpl.e(NativeDecoder.decodeString(byteArrayOf(), 0x9C), StringDecryptor.decryptString(byteArrayOf(), 0x15))
        return true
    }

    override fun clearCache() {
        LoggerImpl.e(NativeDecoder.decodeString(byteArrayOf(), 0xB8), StringDecryptor.decryptString(byteArrayOf(), 0x8D))
    }

    override fun resetSession() {
        LoggerImpl.e(StringDecryptor.decryptString(byteArrayOf(), 0xB5), StringDecryptor.decryptString(byteArrayOf(), 0x5D))
    }

    override fun fetchSession(request: TaskRequest, listener: Consumer2<Tagged<TaskRequest>?>) : Boolean {
        listener.accept(
            Tagged(
                request,
                AdAction.loadSession,
                StringDecryptor.decryptString(byteArrayOf(), 0x20)
            )
        )
        return false
    }

    override fun deleteCookies() {
        LoggerImpl.e(NativeDecoder.decodeString(byteArrayOf(), 0xAF), StringDecryptor.decryptString(byteArrayOf(), 0x92))
    }

    override fun saveValue(bannerValue: String) {
        LoggerImpl.e(NativeDecoder.decodeString(byteArrayOf(), 0x12), NativeDecoder.decodeString(byteArrayOf(), 0x65))
    }

    override fun flushStore() {
        LoggerImpl.e(StringDecryptor.decryptString(byteArrayOf(), 0x5D), NativeDecoder.decodeString(byteArrayOf(), 0x8D))
    }

    override fun getPriority(key: String) = 0
}
