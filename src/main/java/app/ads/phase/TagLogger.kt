package app.ads.phase

import ad.overlay.container.AdPayload
import ad.overlay.container.AdProxy
import ad.overlay.container.AdRequest
import ads.nativeview.banner.ActionType2
import app.common.text.StringDecryptor
import app.config.store.ConfigStore
import app.logging.android.AppLogger
import com.Oo.o.Oo.NativeDecoder

open class TagLogger(private val tagName: String) : OneShotActionDispatcher(), AdProxy.AdShowCallback {

    private val logTag = NativeDecoder.decode(byteArrayOf(), 48) + tagName + "]"

    override fun onAdShown(request: AdRequest) {
        AppLogger.log(
            ConfigStore,
            logTag,
            StringDecryptor.decrypt(byteArrayOf(), 92) + tagName + NativeDecoder.decode(byteArrayOf(), 209)
        )
        dispatchAction(ActionType2.START)
    }

    override fun onAdShowFailed(request: AdRequest, payload: AdPayload?) {
        AppLogger.log(
            ConfigStore,
            logTag,
            NativeDecoder.decode(byteArrayOf(), 159) + tagName +
                NativeDecoder.decode(byteArrayOf(), 50) + payload?.toJson()
        )
        if (!isLoaded) {
            dispatchAction(ActionType2.FAILED)
        }
    }

    fun onValue(json: String = NativeDecoder.decode(byteArrayOf(), 200)) {
        AppLogger.log(
            ConfigStore,
            logTag,
            StringDecryptor.decrypt(byteArrayOf(), 219) + tagName + NativeDecoder.decode(byteArrayOf(), 201)
        )
        sendAction(ActionType2.VALUE, json)
    }

    override fun onAdClicked(request: AdRequest) {
        AppLogger.log(
            ConfigStore,
            logTag,
            NativeDecoder.decode(byteArrayOf(), 193) + tagName + StringDecryptor.decrypt(byteArrayOf(), 159)
        )
        dispatchAction(ActionType2.STOP)
    }

    override fun onAdFailed(payload: AdPayload?) {
        AppLogger.log(
            ConfigStore,
            logTag,
            NativeDecoder.decode(byteArrayOf(), 224) + tagName +
                StringDecryptor.decrypt(byteArrayOf(), 117) + payload?.toJson()
        )
        if (!isLoaded) {
            dispatchAction(ActionType2.FAILED)
        }
    }

    override fun onTimeout() {
        AppLogger.log(
            ConfigStore,
            logTag,
            StringDecryptor.decrypt(byteArrayOf(), 154) + tagName + StringDecryptor.decrypt(byteArrayOf(), 74)
        )
        sendAction(ActionType2.MESSAGE, NativeDecoder.decode(byteArrayOf(), 255))
    }

    fun onMessage(message: String = StringDecryptor.decrypt(byteArrayOf(), 245)) {
        AppLogger.log(
            ConfigStore,
            logTag,
            NativeDecoder.decode(byteArrayOf(), 145) + tagName + NativeDecoder.decode(byteArrayOf(), 116)
        )
        sendAction(ActionType2.MESSAGE, message)
    }

    override fun onAdClosed(request: AdRequest) {
        AppLogger.log(
            ConfigStore,
            logTag,
            NativeDecoder.decode(byteArrayOf(), 116) + tagName + NativeDecoder.decode(byteArrayOf(), 179)
        )
        dispatchAction(ActionType2.VALUE)
    }

    override fun onAdRewarded(request: AdRequest) {
        AppLogger.log(
            ConfigStore,
            logTag,
            NativeDecoder.decode(byteArrayOf(), 56) + tagName + StringDecryptor.decrypt(byteArrayOf(), 21)
        )
        dispatchAction(ActionType2.PAUSE)
    }
}
