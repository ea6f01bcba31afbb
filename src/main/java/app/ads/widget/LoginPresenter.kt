/*
 * Provides one shared WidgetManager that forwards every call to the WidgetManager that createValue
 * returns, reached through the inherited value property. Callers get the shared instance from
 * getInstance in the companion object. Only requestAuthCode and createWidgetFragment log through
 * AppLogger before forwarding. All other methods pass their arguments and results through
 * unchanged.
 */
package app.ads.widget

import androidx.fragment.app.Fragment
import app.auth.model.ChannelMessage
import app.common.text.StringDecryptor
import app.logging.android.AppLogger
import app.network.model2.ApiResponse
import app.network.model2.Consumer
import app.settings.token.TokenStore
import app.timing.base.LazyValue
import com.Oo.o.Oo.NativeDecoder

/**
 * Lazily created singleton that delegates every call to the [WidgetManager]
 * built by [createValue].
 */
class LoginPresenter private constructor() : LazyValue<WidgetManager>(), WidgetManager {

    companion object {
        /**
         * Kotlin's default lazy mode is synchronized, so the presenter is built at most once, on
         * the first getInstance call, even across threads.
         */
        private val lazyInstance: Lazy<LoginPresenter> = lazy { LoginPresenter() }
        /**
         * JvmField exposes TAG to Java as a plain static field rather than through a getter.
         */
        @JvmField
        val TAG: String = NativeDecoder.decodeString(byteArrayOf(), 249)

        /**
         * JvmStatic lets Java callers write LoginPresenter.getInstance() without going through
         * Companion.
         */
        @JvmStatic
        fun getInstance(): LoginPresenter = lazyInstance.value
    }

    override fun requestAuthCode(callback: Consumer<ApiResponse<List<Any>>>) {
        // The log entry is written before the delegate runs, so it is recorded whatever the
        // delegate later does with the callback.
        AppLogger.logToken(
            TokenStore,
            StringDecryptor.decryptString(byteArrayOf(), 250),
            NativeDecoder.decodeString(byteArrayOf(), 106)
        )
        value.requestAuthCode(callback)
    }

    override fun hasPendingRequest(): Boolean {
        return value.hasPendingRequest()
    }

    override fun fetchAdInfo(callback: Consumer<Boolean>) {
        value.fetchAdInfo(callback)
    }

    override fun createWidgetFragment(id: String, title: String): Fragment? {
        // The delegate's Fragment is returned as is, and a null result reaches the caller
        // unchanged.
        AppLogger.logToken(
            TokenStore,
            StringDecryptor.decryptString(byteArrayOf(), 224),
            StringDecryptor.decryptString(byteArrayOf(), 96)
        )
        return value.createWidgetFragment(id, title)
    }

    override fun fetchItems(
        requestCode: Int, callback: Consumer<ApiResponse<List<ChannelMessage>>>
    ) {
        value.fetchItems(requestCode, callback)
    }

    /**
     * The concrete delegate is chosen here, so switching the implementation only needs this line
     * changed.
     */
    override fun createValue(): WidgetManager = ConsentController()

    override fun sendMessage(
        message: ChannelMessage, requestCode: Int,
        callback: Consumer<ApiResponse<List<Any>>>
    ) = value.sendMessage(message, requestCode, callback)

    override fun isEnabled(): Boolean = value.isEnabled()

    override fun newFragmentFor(requestCode: Int, title: String) =
        value.newFragmentFor(requestCode, title)

    override fun loadWidgetsByType(
        requestCode: Int, callback: Consumer<ApiResponse<List<Any>>>
    ) = value.loadWidgetsByType(requestCode, callback)

    override fun isAppWidgetSupported() = value.isAppWidgetSupported()
}
