package app.pipe.sense.web

import com.alibaba.android.arouter.facade.template.IProvider

/** A routed service that makes the [WebViewHandler] of a web page by its key. */
interface WebHandlerProvider : IProvider {
    fun createHandler(key: String): WebViewHandler?
}
