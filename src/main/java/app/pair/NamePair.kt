/*
 * Holds two strings with equality and hash based on both fields in order, so the pairs (a, b) and
 * (b, a) differ.
 */
package app.pair

import app.common.text.StringDecryptor
import com.Oo.o.Oo.NativeDecoder

class NamePair(val first: String, val second: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NamePair) return false
        val pair = other
        if (first != pair.first) return false
        if (second != pair.second) return false
        return true
    }

    override fun hashCode(): Int {
        // Equal pairs get equal hashes, since both fields feed the hash in a fixed order.
        return 31 * first.hashCode() + second.hashCode()
    }

    override fun toString(): String {
        // The text is built from two decoded pieces around first and second and ends with a
        // closing parenthesis.
        return NativeDecoder.decodeString(byteArrayOf(), 42) + first +
                StringDecryptor.decryptString(byteArrayOf(), 189) + second + ")"
    }
}
