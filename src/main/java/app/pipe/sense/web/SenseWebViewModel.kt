/*
 * Sets up a WebView and publishes its loading, progress and URL states as LiveData of KeyedValue,
 * and connects the page's file chooser to an Activity result. setupWebView installs one of two
 * inner WebViewClients plus a chrome client, so it must run before loadCurrentUrl. postUrl fills
 * urlState, which loadCurrentUrl then loads. onShowFileChooser stores the pending callback, and
 * onActivityResult delivers the result and clears it.
 */
package app.pipe.sense.web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.text.StringDecryptor
import app.lifecycle.bridge.KeyedValue
import app.logging.Logger2
import app.databinding10.DeepLinkHandler
import app.router.ext.findAppCompatActivity
import app.ui.base.AppContext
import com.Oo.o.Oo.NativeDecoder
import io.reactivex.rxjava3.functions.Consumer
import java.util.Locale

class SenseWebViewModel : ViewModel() {
    
    /**
     * Starts as Resolved(true). PlainWebViewClient posts Resolved(true) after a clean page finish,
     * and a KeyedLoading carrying true after an error.
     */
    val loadingState = MutableLiveData<KeyedValue<Boolean>>(KeyedValue.Resolved(true))
    
    /**
     * Only progress 100 is posted as Resolved. Every earlier value is posted as Failed, so at 40
     * percent observers receive Failed(40).
     */
    val progressState = MutableLiveData<KeyedValue<Int>>(KeyedValue.KeyedLoading(NativeDecoder.decode(byteArrayOf(), 141)))
    
    /**
     * Holds the address that loadCurrentUrl loads. It is replaced through postUrl.
     */
    val urlState = MutableLiveData<KeyedValue<String>>(KeyedValue.KeyedLoading(NativeDecoder.decode(byteArrayOf(), 156)))
    
    /**
     * 允许在WebView内加载的scheme
     */
    val allowedSchemes = mutableListOf<String>()
    
    /**
     * Only one callback is kept, so a new chooser request overwrites one still pending.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    
    /**
     * Passed to startActivityForResult and matched again in onActivityResult to recognise the
     * chooser's result.
     */
    private val fileChooserRequestCode = 0x9001

    /**
     * 在WebView中执行该链接
     * @param url 链接
     * @param web WebView
     */
    private fun evaluateUrl(url: String?, web: WebView) {
        if (url.isNullOrEmpty()) return
        
        // A url that already starts with the prefix is evaluated unchanged; any other url gets the
        // prefix prepended before it is run as script.
        val text = if (url.startsWith(StringDecryptor.decode(byteArrayOf(), 217))) {
            url
        } else {
            StringDecryptor.decode(byteArrayOf(), 205) + url
        }
        web.evaluateJavascript(text) {
            Logger2.info(StringDecryptor.decode(byteArrayOf(), 13) + urlState)
        }
    }
    
    /**
     * Returns false when web is null or has no back history, and true after navigating back.
     */
    fun goBack(web: WebView?): Boolean {
        return if (web != null && web.canGoBack()) {
            web.goBack()
            true
        } else {
            false
        }
    }
    
    fun postUrl(url: String) {
        this.urlState.postValue(KeyedValue.Resolved(url))
    }
    
    /**
     * 处理文件选择结果
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled result answers the stored callback with null for any request code, which
        // ends the page's pending file request, and then drops the callback.
        when (resultCode) {
            Activity.RESULT_CANCELED -> {
                filePathCallback?.onReceiveValue(null)
                filePathCallback = null
            }
            
            Activity.RESULT_OK -> {
                if (requestCode == fileChooserRequestCode) {
                    // The single returned Uri is wrapped in a one-element array; an Intent with no
                    // data yields null instead.
                    filePathCallback?.onReceiveValue((if (data != null && resultCode == Activity.RESULT_OK) {
                        data.data
                    } else {
                        null
                    })?.let { arrayOf(it) })
                    filePathCallback = null
                }
            }
        }
    }
    
    /**
     * Returns false, after showing a toast, when launching the chooser throws, for example because
     * no activity can handle the Intent.
     */
    fun openFileChooser(context: Activity): Boolean {
        var hasFilePermission = true
        var newIntent = Intent(NativeDecoder.decode(byteArrayOf(), 129))
        newIntent.addCategory(StringDecryptor.decode(byteArrayOf(), 62))
        newIntent.setType(NativeDecoder.decode(byteArrayOf(), 8))
        try {
            context.startActivityForResult(
                Intent.createChooser(newIntent, StringDecryptor.decode(byteArrayOf(), 54)),
                fileChooserRequestCode
            )
        } catch (e: Exception) {
            hasFilePermission = false
            Toast.makeText(
                AppContext.getApplication(),
                StringDecryptor.decode(byteArrayOf(), 101),
                Toast.LENGTH_SHORT
            ).show()
        }
        return hasFilePermission
    }
    
    /**
     * 配置WebView
     * @param web WebView
     * @param url 链接
     * @param handler 事件处理器
     * @param closeAfterRedirect 为true时使用DeepLinkWebViewClient
     */
    fun setupWebView(
        web: WebView,
        url: String?,
        handler: WebViewHandler?,
        closeAfterRedirect: Boolean
    ) {
        val setting = web.settings
        web.settings.blockNetworkImage = false
        //支持js
        setting.javaScriptEnabled = true
        setting.domStorageEnabled = true
        // Pages and resources are always fetched from the network instead of the cache.
        setting.cacheMode = WebSettings.LOAD_NO_CACHE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setting.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
    
        // closeAfterRedirect selects DeepLinkWebViewClient; otherwise PlainWebViewClient is used.
        web.webViewClient = if (closeAfterRedirect) {
            DeepLinkWebViewClient(handler)
        } else {
            PlainWebViewClient(handler)
        }
        web.setDownloadListener(DownloadHandler())
        web.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                if (newProgress == 100) {
                    progressState.postValue(KeyedValue.Resolved(newProgress))
                    // Once the page reaches 100, the url given to setupWebView is run as script
                    // through evaluateUrl.
                    evaluateUrl(url, web)
                } else {
                    progressState.postValue(KeyedValue.Failed(newProgress))
                }
                
                super.onProgressChanged(view, newProgress)
            }
    
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // The callback is kept for onActivityResult. Returning true tells the WebView that
                // the app will answer it.
                this@SenseWebViewModel.filePathCallback = filePathCallback
                val context = findAppCompatActivity(webView!!.context!!)
                openFileChooser(context!!)
                return true
            }
        }
    }
    
    fun loadCurrentUrl(web: WebView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (web.webViewClient as? BaseWebViewClient)?.run {
                // errorFlag is cleared before reloading, so an earlier error does not mark the new
                // load.
                errorFlag = false
            }
        }
        // Nothing loads until urlState holds a value. Because postUrl uses postValue, a
        // just-posted URL is visible here only after the main thread has applied it.
        urlState.value?.value?.let {
            web.loadUrl(it)
        }
    }
    
    inner class PlainWebViewClient(handler: WebViewHandler?) : BaseWebViewClient(handler) {
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (view == null) return true
            if (url == null) return true
            val uri = Uri.parse(url)
            // Schemes are lowercased, so "HTTPS" matches an "https" entry. A url with no scheme
            // returns false and loads normally; a scheme missing from allowedSchemes returns true,
            // which stops the load.
            val scheme = uri.scheme?.lowercase(Locale.getDefault()) ?: return false
            return allowedSchemes.contains(scheme).not()
        }
    
        override fun onPageDone(view: WebView, url: String, isError: Boolean) {
            super.onPageDone(view, url, isError)
            //加载结束
            if (isError.not()) {
                //正常加载
                loadingState.postValue(KeyedValue.Resolved(true))
            } else {
                loadingState.postValue(KeyedValue.KeyedLoading(StringDecryptor.decode(byteArrayOf(), 14), true))
            }
        }
    }
    
    inner class DeepLinkWebViewClient(handler: WebViewHandler?) : BaseWebViewClient(handler) {
        /**
         * DeepLinkHandler reports handled URIs to this consumer, whose handled flag
         * shouldOverrideUrlLoading reads.
         */
        private val uriConsumer = UriHandledConsumer()
        private val deepLinkHandler = DeepLinkHandler(uriConsumer)
        
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (view == null) return true
            if (url == null) return true
            // Cleared before each URL so the previous URL's result is not reused.
            uriConsumer.reset()
            // The WebView is stopped whenever openUri returns 0 or the consumer did not mark the
            // URI as handled; otherwise the base client decides.
            if (deepLinkHandler.openUri(url) == 0 || !uriConsumer.handled) {
                return true
            }
            return super.shouldOverrideUrlLoading(view, url)
        }
        
        inner class UriHandledConsumer : Consumer<Uri> {
            
            /**
             * Url是否已经被处理过
             */
            var handled: Boolean = false
            
            override fun accept(uri: Uri) {
                // handled becomes true only for URIs that deepLinkHandler.isWebScheme accepts.
                handled = deepLinkHandler.isWebScheme(uri)
            }
            
            /**
             * 重置处理结果
             */
            fun reset() {
                handled = false
            }
        }
    }
    
}
