/*
 * Keeps one tag string in memory in a singleton; setTag replaces it and getTag returns it.
 */
package app.settings.token

import app.logging.android.AppLogger
import com.Oo.o.Oo.NativeDecoder

object TokenStore : AppLogger() {
    private var token = NativeDecoder.decodeString(byteArrayOf(), 40)

    override fun setTag(tag: String) {
        this.token = tag
    }

    override fun getTag(): String {
        return token
    }

}
