/*
 * Tracks whether the main frame of the current page failed and reports it when loading finishes.
 * Errors set a flag, a new navigation clears it, and onPageFinished passes the flag to
 * onPageLoaded. It also decides which URLs stay inside the WebView by checking two decoded
 * prefixes.
 */
package app.web.view

import android.annotation.TargetApi
import android.os.Build
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.Oo.o.Oo.NativeDecoder

class PageLoadWebViewClient :
    WebViewClient() {
    /**
     * Holds 1 after a main-frame error and 0 otherwise; only setErrorFlag writes it.
     */
    private var errorFlag = 0

    fun hasError(): Boolean {
        return errorFlag != 0
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        if (view != null) {
            if (url != null) {
                onPageLoaded(view, url, hasError())
            }
        }
    }

    open fun onPageLoaded(view: WebView, url: String, hasError: Boolean) {

    }

    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String,
        failingUrl: String
    ) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        setErrorFlag(true)
    }

    fun setErrorFlag(errorFlag: Boolean) {
        this.errorFlag = if (errorFlag) 1 else 0
    }

    // Keeps URLs with either of the two accepted prefixes in the WebView, takes over all others
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (url == null) {
            // A null URL returns false, so the WebView handles the load itself.
            return false
        }else {
            return !(url.startsWith(
                NativeDecoder.decodeString(
                    byteArrayOf(), 78
                )
            ) || url.startsWith(
                NativeDecoder.decodeString(
                    byteArrayOf(), 4
                )
            ))
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // Clearing before the super call means each new navigation starts error free. The
        // framework's default then runs the String overload, so the prefix check still applies.
        setErrorFlag(false)
        return super.shouldOverrideUrlLoading(view, request)
    }

    @TargetApi(Build.VERSION_CODES.M)
    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        // Only main-frame failures count; a broken image or script leaves the flag alone. The
        // super call reaches WebViewClient's own String overload, not this class's, so the flag is
        // set here explicitly.
        if (request.isForMainFrame) {
            super.onReceivedError(
                view, error.errorCode,
                error.description.toString(), request.url.toString()
            )
            setErrorFlag(true)
        }
    }
}
