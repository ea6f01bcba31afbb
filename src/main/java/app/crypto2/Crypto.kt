package app.crypto2

import android.util.Base64
import app.common.text.StringDecryptor
import com.Oo.o.Oo.NativeDecoder
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object Crypto {
    private val charset: Charset = Charset.forName(StringDecryptor.decryptString(byteArrayOf(), 173))

    @JvmField
    val separator = NativeDecoder.get(byteArrayOf(), 250)

    private const val keyLength = 16
    private val transformation = StringDecryptor.decryptString(byteArrayOf(), 58)
    private val algorithm = NativeDecoder.get(byteArrayOf(), 13)
    private val keyAlgorithm = StringDecryptor.decryptString(byteArrayOf(), 239)

    private fun String.decodeBase64() = Base64.decode(this, Base64.NO_WRAP)

    // Appends padString until the string reaches the given length
    private fun String.padRight(
        length: Int,
        padString: String
    ): String {
        val currentLength = this.length
        return if (currentLength >= length) this
        else {
            val src = this
            buildString {
                append(src)
                repeat(length - currentLength) {
                    append(padString)
                }
            }
        }
    }

    private fun ByteArray.encodeBase64() = Base64.encodeToString(this, Base64.NO_WRAP)

    private fun buildKey(key: String) =
        key.padRight(keyLength, NativeDecoder.get(byteArrayOf(), 0)).toByteArray(charset).run {
            SecretKeySpec(this, StringDecryptor.decryptString(byteArrayOf(), 209))
        }

    // Falls back to the unencrypted input if encryption fails
    fun encrypt(
        data: ByteArray,
        key: String,
        iv: String
    ): String {
        val encrypted = try {
            val secretKeySpec = buildKey(key)
            val cipher = Cipher.getInstance(StringDecryptor.decryptString(byteArrayOf(), 154))
            cipher.init(
                Cipher.ENCRYPT_MODE,
                secretKeySpec,
                IvParameterSpec(iv.toByteArray(charset))
            )
            cipher.doFinal(data)
        } catch (e: Exception) {
            e.printStackTrace()
            data
        }
        return encrypted.encodeBase64()
    }

    // Falls back to the raw input if decryption fails
    fun decrypt(
        data: ByteArray,
        key: String,
        iv: String
    ): String {
        val decrypted = try {
            val secretKeySpec = buildKey(key)
            val cipher = Cipher.getInstance(StringDecryptor.decryptString(byteArrayOf(), 70))
            cipher.init(
                Cipher.DECRYPT_MODE,
                secretKeySpec,
                IvParameterSpec(iv.toByteArray(charset))
            )
            cipher.doFinal(data)
        } catch (e: Exception) {
            e.printStackTrace()
            data
        }
        return String(decrypted, charset)
    }

    fun encryptString(
        text: String,
        key: String,
        iv: String
    ) = text.toByteArray(charset).run {
        encrypt(this, key, iv)
    }

    fun decryptString(
        text: String,
        key: String,
        iv: String
    ) = decrypt(text.decodeBase64(), key, iv)

}
