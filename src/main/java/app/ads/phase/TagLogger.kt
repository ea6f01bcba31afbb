/*
 * Turns ad show callbacks for one named tag into request-state actions, and logs each event under
 * a per-tag label first. Show, click, close and reward events each dispatch a fixed
 * AdRequestState. Value, message and timeout events send a state together with a string payload.
 * The two failure callbacks report FAILED only while the inherited isLoaded flag is false.
 */
package app.ads.phase

import ad.overlay.container.AdPayload
import ad.overlay.container.AdProxy
import ad.overlay.container.AdRequest
import ads.nativeview.banner.AdRequestState
import app.common.text.StringDecryptor
import app.config.store.ConfigStore
import app.logging.android.AppLogger
import com.Oo.o.Oo.NativeDecoder

open class TagLogger(private val tagName: String) : OneShotActionDispatcher(), AdProxy.AdShowCallback {

    /**
     * This label is built once per instance by wrapping the tag name between a fixed prefix and a
     * closing bracket.
     */
    private val logTag = NativeDecoder.decode(byteArrayOf(), 48) + tagName + "]"

    override fun onAdShown(request: AdRequest) {
        AppLogger.log(
            ConfigStore,
            logTag,
            StringDecryptor.decrypt(byteArrayOf(), 92) + tagName + NativeDecoder.decode(byteArrayOf(), 209)
        )
        // A successful show is reported as START.
        dispatchAction(AdRequestState.START)
    }

    override fun onAdShowFailed(request: AdRequest, payload: AdPayload?) {
        AppLogger.log(
            ConfigStore,
            logTag,
            NativeDecoder.decode(byteArrayOf(), 159) + tagName +
                NativeDecoder.decode(byteArrayOf(), 50) + payload?.toJson()
        )
        // While isLoaded is true, a show failure is only logged and no FAILED state is dispatched.
        if (!isLoaded) {
            dispatchAction(AdRequestState.FAILED)
        }
    }

    /**
     * When no json is passed, a fixed default string is used. Either way it is forwarded as the
     * payload of the VALUE state.
     */
    fun onValue(json: String = NativeDecoder.decode(byteArrayOf(), 200)) {
        AppLogger.log(
            ConfigStore,
            logTag,
            StringDecryptor.decrypt(byteArrayOf(), 219) + tagName + NativeDecoder.decode(byteArrayOf(), 201)
        )
        sendAction(AdRequestState.VALUE, json)
    }

    override fun onAdClicked(request: AdRequest) {
        AppLogger.log(
            ConfigStore,
            logTag,
            NativeDecoder.decode(byteArrayOf(), 193) + tagName + StringDecryptor.decrypt(byteArrayOf(), 159)
        )
        // A click is reported as STOP.
        dispatchAction(AdRequestState.STOP)
    }

    override fun onAdFailed(payload: AdPayload?) {
        AppLogger.log(
            ConfigStore,
            logTag,
            NativeDecoder.decode(byteArrayOf(), 224) + tagName +
                StringDecryptor.decrypt(byteArrayOf(), 117) + payload?.toJson()
        )
        // This uses the same isLoaded guard as onAdShowFailed, so a failure after loading is only
        // logged.
        if (!isLoaded) {
            dispatchAction(AdRequestState.FAILED)
        }
    }

    override fun onTimeout() {
        AppLogger.log(
            ConfigStore,
            logTag,
            StringDecryptor.decrypt(byteArrayOf(), 154) + tagName + StringDecryptor.decrypt(byteArrayOf(), 74)
        )
        // A timeout is reported as MESSAGE with a fixed text, the same state onMessage sends with
        // a caller-supplied text.
        sendAction(AdRequestState.MESSAGE, NativeDecoder.decode(byteArrayOf(), 255))
    }

    fun onMessage(message: String = StringDecryptor.decrypt(byteArrayOf(), 245)) {
        AppLogger.log(
            ConfigStore,
            logTag,
            NativeDecoder.decode(byteArrayOf(), 145) + tagName + NativeDecoder.decode(byteArrayOf(), 116)
        )
        sendAction(AdRequestState.MESSAGE, message)
    }

    override fun onAdClosed(request: AdRequest) {
        AppLogger.log(
            ConfigStore,
            logTag,
            NativeDecoder.decode(byteArrayOf(), 116) + tagName + NativeDecoder.decode(byteArrayOf(), 179)
        )
        // Closing reports VALUE through dispatchAction with no payload, unlike onValue, which
        // attaches its json through sendAction.
        dispatchAction(AdRequestState.VALUE)
    }

    override fun onAdRewarded(request: AdRequest) {
        AppLogger.log(
            ConfigStore,
            logTag,
            NativeDecoder.decode(byteArrayOf(), 56) + tagName + StringDecryptor.decrypt(byteArrayOf(), 21)
        )
        // A reward is reported with the PAUSE state.
        dispatchAction(AdRequestState.PAUSE)
    }
}
