/*
 * Singleton logger holding one mutable tag that starts as the NativeDecoder.decodeString result
 * and is replaced by setTag.
 */
package app.crypto

import app.logging.android.AppLogger
import com.Oo.o.Oo.NativeDecoder

object ActivityTabLoader : AppLogger() {

    private var currentTag: String = NativeDecoder.decodeString(byteArrayOf(), 132)

    override fun setTag(tag: String) {
        currentTag = tag
    }

    override fun getTag(): String = currentTag
}
