/*
 * Holds four mutable strings, all initially empty, that toString joins with pieces returned by
 * StringDecryptor and NativeDecoder.
 */
package ads.banner.model

import app.common.text.StringDecryptor
import com.Oo.o.Oo.NativeDecoder

class StringBundle {
    var first: String = ""
    var second: String = ""
    var third: String = ""
    var fourth: String = ""

    /**
     * Order is fixed: one decoded piece before first, then each field followed by another.
     */
    override fun toString() = buildString {
        append(StringDecryptor.decryptString(byteArrayOf(), 36))
        append(first)
        append(StringDecryptor.decryptString(byteArrayOf(), 182))
        append(second)
        append(StringDecryptor.decryptString(byteArrayOf(), 228))
        append(third)
        append(StringDecryptor.decryptString(byteArrayOf(), 234))
        append(fourth)
        append(NativeDecoder.decodeString(byteArrayOf(), 118))
    }
}
