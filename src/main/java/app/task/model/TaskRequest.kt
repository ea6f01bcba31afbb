/*
 * Holds one request's URL with an optional lifecycle owner, provider, timeout and attempt count,
 * plus mutable fields assigned after construction. putHeader fills a header map created on demand,
 * and toString joins strings returned by the decoder helpers with selected field values.
 */
package app.task.model

import app.ads.view.AdViewProvider

import app.common.text.StringDecryptor

import androidx.lifecycle.LifecycleOwner

import com.Oo.o.Oo.NativeDecoder

import java.util.HashMap

data class TaskRequest(
    val url: String,
    var owner: LifecycleOwner? = null,
    var cache: AdViewProvider? = null,
    var timeout: Long = 0L,
    var attempts: Int = 0
) {
    /**
     * This field and every one below it sit outside the constructor, so equals, hashCode, copy and
     * componentN ignore them.
     */
    var result: AdViewProvider? = null
    var fallback: AdViewProvider? = null
    var worker: ads.banner.model.ActivityHost? = null
    var headers: HashMap<String, String>? = null
    var retryCount: Int = 0
    var priority: Int = 0
    var maxRetries: Int = 0

    var listener: AdViewProvider? = null

    var tag: String = ""
    /**
     * Stores both values under their fixed keys, creating the map on first use.
     */
    fun putHeader(key: String, value: String) {
        // A null map means putHeader has never run.
        if (headers == null) headers = HashMap()
        // Both keys are fixed, so a later call replaces the earlier pair rather than adding
        // entries.
        headers?.put( NativeDecoder.decodeString(byteArrayOf(), 4), key)
        headers?.put( NativeDecoder.decodeString(byteArrayOf(), 50), value)
    }

    // Only whether owner and cache are set is shown, not their contents.
    override fun toString(): String =
        StringDecryptor.decrypt(byteArrayOf(), 221) + url +
            NativeDecoder.decodeString(byteArrayOf(), 215) + (owner != null) +
            StringDecryptor.decrypt(byteArrayOf(), 23) + (cache != null) +
            StringDecryptor.decrypt(byteArrayOf(), 113) + timeout +
            NativeDecoder.decodeString(byteArrayOf(), 28) + attempts +
            StringDecryptor.decrypt(byteArrayOf(), 197) + tag +
            NativeDecoder.decodeString(byteArrayOf(), 194) + priority + ')'
}
