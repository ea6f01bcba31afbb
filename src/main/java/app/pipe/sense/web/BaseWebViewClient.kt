/*
 * Tracks whether the current main-frame load failed and reports that when the page finishes. The
 * navigation callbacks clear `errorFlag` and the error callbacks set it. `onPageFinished` then
 * hands the flag to the subclass hook `onPageDone` before passing the page on to the listener.
 */
package app.pipe.sense.web

import android.annotation.TargetApi
import android.os.Build
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

abstract class BaseWebViewClient(
        var listener: WebViewHandler?
) : WebViewClient() {

    /**
     * Public and mutable, so callers can reset it too; the two `shouldOverrideUrlLoading`
     * overloads clear it.
     */
    var errorFlag = false

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        view ?: return
        url ?: return

        // The subclass hook runs before the listener.
        onPageDone(view, url, errorFlag)
        listener?.loadUrl(view, url)
    }

    @TargetApi(Build.VERSION_CODES.M)
    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        // Failures of sub-resources such as images or scripts are ignored; only main-frame errors
        // mark the page as failed.
        if (request.isForMainFrame) {
            super.onReceivedError(view, error.errorCode, error.description.toString(), request.url.toString())
            errorFlag = true
        }
    }

    /**
     * This overload has no main-frame check, so any error it receives sets the flag.
     */
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String, failingUrl: String) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        errorFlag = true
    }

    open fun onPageDone(view: WebView, url: String, hasError:Boolean) {}

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        errorFlag = false
        // A null view or url returns true, which tells WebView not to load it.
        view ?: return true
        url ?: return true

        return super.shouldOverrideUrlLoading(view, url)
    }

    @TargetApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        errorFlag = false
        return super.shouldOverrideUrlLoading(view, request)
    }
}
