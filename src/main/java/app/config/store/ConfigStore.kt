/*
 * Singleton AppLogger whose tag starts as a decoded value and is replaced by each setTag call.
 */
package app.config.store

import app.logging.android.AppLogger
import com.Oo.o.Oo.NativeDecoder

object ConfigStore : AppLogger() {

    private var token: String = NativeDecoder.decode(byteArrayOf(), 85)

    override fun setTag(tag: String) {
        token = tag
    }

    override fun getTag(): String {
        return token
    }

}
