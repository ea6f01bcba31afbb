/*
 * Passes WebView download requests to a download service found through Router. Empty URLs and
 * non-positive content lengths are rejected first.
 */
package app.pipe.sense.web

import android.webkit.DownloadListener
import app.logging.Logger2
import app.common.text.StringDecryptor
import app.router.Router
import com.Oo.o.Oo.NativeDecoder

class DownloadHandler : DownloadListener {

    /**
     * Resolved once, on the first download. If the routed object is not a `DownloadApi`, the safe
     * cast gives null and every download after that is only logged.
     */
    private val downloadService by lazy {
        Router.getItemValue().build(StringDecryptor.decryptString(byteArrayOf(), 4))
                .navigation() as? DownloadApi
    }

    override fun onDownloadStart(url: String?, userAgent: String?, disposition: String?, mime: String?, contentLength: Long) {
        if (url == null || url.isEmpty()) {
            Logger2.logDebug(StringDecryptor.decryptString(byteArrayOf(), 42))
            return
        }

        // A length of 0 or below stops the download before the service is asked.
        if (contentLength <= 0) {
            Logger2.logDebug(NativeDecoder.decodeString(byteArrayOf(), 23))
            return
        }

        downloadService?.also {
            Logger2.logTrace(StringDecryptor.decryptString(byteArrayOf(), 22) + url + "]")
            // Nothing runs until `subscribe()`, and the returned subscription is not kept.
            it.download(url).subscribe()
        } ?: Logger2.logDebug(StringDecryptor.decryptString(byteArrayOf(), 85))
    }
}
