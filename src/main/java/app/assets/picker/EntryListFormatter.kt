/*
 * Turns an ad item into display text: key, a colon, the value, a decoded separator and the
 * category, followed by a closing bracket when the item has no tags.
 */
package app.assets.picker

import ads.config.HomeAdConfig.AdItem
import app.common.text.StringDecryptor
import com.Oo.o.Oo.NativeDecoder

internal object EntryListFormatter: (AdItem) -> CharSequence {
    override fun invoke(item: AdItem): CharSequence {
        val tags = item.tags
        // Null and empty tags take the same branch; otherwise the decoded separators and tags
        // joined by the decrypted delimiter are appended, then a parenthesis.
        return if(tags.isNullOrEmpty()) {
            item.key + ":" +
            item.value +
            NativeDecoder.decodeString(byteArrayOf(), 176) +
            item.category +
            "]"
        } else {
            item.key + ":" +
            item.value +
            NativeDecoder.decodeString(byteArrayOf(), 81) +
            item.category +
            NativeDecoder.decodeString(byteArrayOf(), 89) +
            item.tags!!.joinToString(StringDecryptor.decrypt(byteArrayOf(), 0)) { it } +
            ")"
        }
    }
}
