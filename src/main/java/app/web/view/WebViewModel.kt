/*
 * Supplies WebView setup for WebViewFragment. configure turns on JavaScript and DOM storage, skips
 * the cache, allows mixed content in compatibility mode, and installs a fresh
 * PageLoadWebViewClient and WebChromeHandler. ViewModelFactory builds the model for
 * ViewModelProvider.
 */
package app.web.view

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core.viewmodel.BaseViewModel
import com.Oo.o.Oo.NativeDecoder

class WebViewModel : BaseViewModel() {
    fun configure(webView: WebView) {
        val settings = webView.settings
        webView.getSettings().blockNetworkImage = false
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        // mixedContentMode exists only from API 21.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }


        // Each call creates new clients, so an error flag from a previous client is not carried
        // over.
        webView.webViewClient = PageLoadWebViewClient()
        webView.webChromeClient = WebChromeHandler()
    }

    class WebChromeHandler : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
        }

        // Claims every file chooser request without opening a chooser
        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?,
        ):Boolean {

            return true
        }

    }

    internal class ViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any class that WebViewModel can be assigned to, such as WebViewModel itself or
            // BaseViewModel, gets a new WebViewModel. Other classes get an
            // IllegalArgumentException with a decoded message.
            if (modelClass.isAssignableFrom(WebViewModel::class.java)) {
                return WebViewModel() as T
            }
            throw IllegalArgumentException(
                NativeDecoder.decodeString(
                    byteArrayOf(),
                    23
                )
            )
        }

    }
}
