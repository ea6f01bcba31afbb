package app.webad.bridge

import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.common.text.StringDecryptor
import app.lifecycle.loader.DefaultLogger
import app.lifecycle.tracking.LifecycleTracker
import app.logging.android.AppLogger
import app.task.model.TaskRequest
import com.Oo.o.Oo.NativeDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WebAdBridge(
    private val lifecycleOwner: LifecycleOwner,
    private val webView: WebView
) {

    @JavascriptInterface
    fun onAdShow(adId: Int) {

        AppLogger.d(NativeDecoder.decodeString(byteArrayOf(), 36), StringDecryptor.decryptString(byteArrayOf(), 170) + adId)

        // The tracker decides whether the ad page waits for the request result or loads directly.
        if (LifecycleTracker.getInstance().isEnabled(NativeDecoder.decodeString(byteArrayOf(), 217))) {

            LifecycleTracker.getInstance().trackSimple(
                lifecycleOwner,
                StringDecryptor.decryptString(byteArrayOf(), 83),
                object : DefaultLogger() {

                    override fun onSuccess(request: TaskRequest) {
                        lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                            AppLogger.d(StringDecryptor.decryptString(byteArrayOf(), 81), StringDecryptor.decryptString(byteArrayOf(), 91))
                            webView.loadUrl(NativeDecoder.decodeString(byteArrayOf(), 136) + adId + NativeDecoder.decodeString(byteArrayOf(), 165))
                        }
                    }

                    override fun onFailure(request: TaskRequest) {
                        lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                            AppLogger.d(StringDecryptor.decryptString(byteArrayOf(), 173), StringDecryptor.decryptString(byteArrayOf(), 46))
                            webView.loadUrl(NativeDecoder.decodeString(byteArrayOf(), 195) + adId + NativeDecoder.decodeString(byteArrayOf(), 190))
                        }
                    }
                })

        } else {

            LifecycleTracker.getInstance().trackState(lifecycleOwner, NativeDecoder.decodeString(byteArrayOf(), 123), DefaultLogger())

            lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                AppLogger.d(NativeDecoder.decodeString(byteArrayOf(), 158), StringDecryptor.decryptString(byteArrayOf(), 255))
                webView.loadUrl(NativeDecoder.decodeString(byteArrayOf(), 173) + adId + StringDecryptor.decryptString(byteArrayOf(), 193))
            }
        }
    }
}
