/*
 * Hashes UTF-8 text with MessageDigest and turns the digest into a hex string through toHex. The
 * three hash methods differ only in the algorithm name they request. Each one prints the stack
 * trace and returns an empty string when the digest fails.
 */
package app.crypto

import app.common.text.StringDecryptor
import com.Oo.o.Oo.NativeDecoder
import java.security.MessageDigest
import kotlin.text.Charsets

object DigestHelper {

    fun toHex(data: ByteArray): String {
        val result = StringBuilder()
        for (byte in data) {
            // Masking with 0xFF maps a signed byte to 0..255, so -1 becomes 255 and prints as ff.
            // Values below 16 print as a single digit, which the check below pads to two
            // characters.
            val hex = Integer.toHexString(byte.toInt() and 0xFF)
            if (hex.length < 2) {
                result.append(NativeDecoder.decodeString(byteArrayOf(),     244))
            }
            result.append(hex)
        }
        return result.toString()
    }

    fun hash(input: String): String {
        return try {
            val digest = MessageDigest.getInstance(StringDecryptor.decryptString(byteArrayOf(),     186))
            toHex(digest.digest(input.toByteArray(Charsets.UTF_8)))
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun hashQuietly(input: String): String {
        return try {
            val digest = MessageDigest.getInstance(StringDecryptor.decryptString(byteArrayOf(),     225))
            toHex(digest.digest(input.toByteArray(Charsets.UTF_8)))
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun hashValue(input: String): String {
        return try {
            val digest = MessageDigest.getInstance(NativeDecoder.decodeString(byteArrayOf(),     243))
            toHex(digest.digest(input.toByteArray(Charsets.UTF_8)))
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
