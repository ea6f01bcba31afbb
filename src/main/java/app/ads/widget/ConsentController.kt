package app.ads.widget

import androidx.fragment.app.Fragment
import app.common.text.StringDecryptor
import app.network.model2.ApiResponse
import app.network.model2.Consumer
import app.auth.model.ChannelMessage
import app.settings.token.TokenStore
import com.Oo.o.Oo.NativeDecoder

class ConsentController : WidgetManager {

    override fun fetchAdInfo(callback: Consumer<Boolean>) {
        TokenStore.log(NativeDecoder.decodeString(byteArrayOf(), 2), NativeDecoder.decodeString(byteArrayOf(), 117))
        callback.accept(false)
    }

    override fun createWidgetFragment(
        id: String,
        name: String
    ): Fragment? {
        TokenStore.log(StringDecryptor.decryptString(byteArrayOf(), 209), NativeDecoder.decodeString(byteArrayOf(), 137))
        return null
    }

    override fun isAppWidgetSupported(): Boolean {
        TokenStore.log(NativeDecoder.decodeString(byteArrayOf(), 252), NativeDecoder.decodeString(byteArrayOf(), 197))
        return false
    }

    override fun loadWidgetsByType(
        type: Int,
        callback: Consumer<ApiResponse<List<Any>>>
    ) {
        TokenStore.log(NativeDecoder.decodeString(byteArrayOf(), 241), NativeDecoder.decodeString(byteArrayOf(), 69))
        callback.accept(
            ApiResponse.error(message = NativeDecoder.decodeString(byteArrayOf(), 254))
        )
    }

    override fun requestAuthCode(callback: Consumer<ApiResponse<List<Any>>>) {
        TokenStore.log(StringDecryptor.decryptString(byteArrayOf(), 157), StringDecryptor.decryptString(byteArrayOf(), 217))
        callback.accept(
            ApiResponse.error(message = NativeDecoder.decodeString(byteArrayOf(), 248))
        )
    }

    override fun hasPendingRequest(): Boolean {
        TokenStore.log(StringDecryptor.decryptString(byteArrayOf(), 51), StringDecryptor.decryptString(byteArrayOf(), 153))
        return false
    }

    override fun newFragmentFor(
        type: Int,
        source: String
    ): Fragment? {
        TokenStore.log(StringDecryptor.decryptString(byteArrayOf(), 84), StringDecryptor.decryptString(byteArrayOf(), 78))
        return null
    }

    override fun fetchItems(
        type: Int,
        callback: Consumer<ApiResponse<List<ChannelMessage>>>
    ) {
        TokenStore.log(StringDecryptor.decryptString(byteArrayOf(), 15), NativeDecoder.decodeString(byteArrayOf(), 242))
        callback.accept(
            ApiResponse.error(message = StringDecryptor.decryptString(byteArrayOf(), 222))
        )
    }

    override fun sendMessage(
        tasks: ChannelMessage,
        type: Int,
        callback: Consumer<ApiResponse<List<Any>>>
    ) {
        TokenStore.log(NativeDecoder.decodeString(byteArrayOf(), 174), NativeDecoder.decodeString(byteArrayOf(), 178))
        callback.accept(
            ApiResponse.error(message = StringDecryptor.decryptString(byteArrayOf(), 162))
        )
    }

    override fun isEnabled(): Boolean {
        TokenStore.log(NativeDecoder.decodeString(byteArrayOf(), 179), NativeDecoder.decodeString(byteArrayOf(), 228))
        return false
    }
    companion object {
        @JvmField
        val tag: String = NativeDecoder.decodeString(byteArrayOf(), 43)
    }
}
