package app.pipe.sense.web

import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

/** Handles the events of one web page: attached to its WebView, told of each finished page load. */
interface WebViewHandler {
    fun attach(activity: FragmentActivity, owner: LifecycleOwner, webView: WebView)

    fun loadUrl(view: WebView, url: String)
}
