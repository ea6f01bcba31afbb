/*
 * Converts text or bytes to Base64 ciphertext and back with a javax.crypto Cipher, cutting or
 * padding the key and IV strings to BLOCK_SIZE characters first. encryptText and decryptText
 * convert between strings and bytes, then call encrypt and decrypt. Both of those build the key
 * through fixKeyLength and createKeySpec and use CHARSET for key, IV and text. Neither path
 * throws: a failure prints its stack trace and a fallback value is returned.
 */
package app.crypto

import android.util.Base64
import app.common.text.StringDecryptor
import com.Oo.o.Oo.NativeDecoder
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesCipher {

    private const val BLOCK_SIZE = 16
    /**
     * Used for key, IV and text bytes, so encrypting and decrypting a value must use the same
     * charset.
     */
    private val CHARSET: Charset = Charset.forName(NativeDecoder.decodeString(byteArrayOf(),     23))

    val TAG: String = NativeDecoder.decodeString(byteArrayOf(),     157)
    private val LABEL: String = NativeDecoder.decodeString(byteArrayOf(),     61)
    private val SEPARATOR: String = NativeDecoder.decodeString(byteArrayOf(),     93)
    private val PREFIX: String = NativeDecoder.decodeString(byteArrayOf(),     124)

    private fun decodeBase64(value: String): ByteArray {
        return Base64.decode(value, Base64.NO_WRAP)
    }

    /**
     * Keys arrive already at BLOCK_SIZE characters from fixKeyLength, so padTo adds fill only if a
     * shorter string is passed; the key's byte length then depends on CHARSET.
     */
    private fun createKeySpec(keyString: String): SecretKeySpec {
        val normalized = padTo(keyString, BLOCK_SIZE, StringDecryptor.decryptString(byteArrayOf(),     64))
        val keyBytes = normalized.toByteArray(CHARSET)
        return SecretKeySpec(keyBytes, StringDecryptor.decryptString(byteArrayOf(),     43))
    }

    private fun encodeBase64(data: ByteArray): String {
        return Base64.encodeToString(data, Base64.NO_WRAP)
    }

    // 截断或填充至 BLOCK_SIZE 个字符
    private fun fixKeyLength(value: String): String {
        // For example, a 20-character value keeps its first 16 characters, while a 10-character
        // value has fill appended until its length is 16.
        return when {
            value.length > BLOCK_SIZE -> value.substring(0, BLOCK_SIZE)
            value.length < BLOCK_SIZE -> {
                val builder = StringBuilder(value)
                while (builder.length != BLOCK_SIZE) {
                    builder.append(StringDecryptor.decryptString(byteArrayOf(),     205))
                }
                builder.toString()
            }
            else -> value
        }
    }

    private fun padTo(value: String, length: Int, fillChar: String): String {
        // A value at or above length comes back unchanged; otherwise length minus value.length
        // copies are appended, so length 16 and a 12-character value gives 4 copies.
        if (value.length >= length) return value

        val result = StringBuilder(value)
        repeat(length - value.length) {
            result.append(fillChar)
        }
        return result.toString()
    }

    /**
     * 加密数据
     *
     * @param rawData 待加密的原始数据
     * @param key 加密密钥
     * @param ivParam 初始向量参数
     * @return 经 Base64 编码的加密字符串
     */
    fun encrypt(rawData: ByteArray, key: String, ivParam: String): String {
        // Starts empty, so any failure in the try block returns the Base64 of zero bytes instead
        // of throwing.
        var outputData = ByteArray(0)
        try {
            val keySpec = createKeySpec(fixKeyLength(key))
            val cipher = Cipher.getInstance(NativeDecoder.decodeString(byteArrayOf(),     10))
            val ivSpec = IvParameterSpec(fixKeyLength(ivParam).toByteArray(CHARSET))
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)
            outputData = cipher.doFinal(rawData)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return encodeBase64(outputData)
    }

    /**
     * 解密数据
     *
     * @param encryptedData 待解密的原始加密字节数组
     * @param key 解密密钥
     * @param ivParam 初始向量参数
     * @return 解密后的原始字符串
     */
    fun decrypt(encryptedData: ByteArray, key: String, ivParam: String): String {
        // Starts as the input, so if decryption fails the still-encrypted bytes are returned, read
        // as CHARSET text.
        var outputData = encryptedData
        try {
            val keySpec = createKeySpec(fixKeyLength(key))
            val cipher = Cipher.getInstance(StringDecryptor.decryptString(byteArrayOf(),     69))
            val ivSpec = IvParameterSpec(fixKeyLength(ivParam).toByteArray(CHARSET))
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec)
            outputData = cipher.doFinal(encryptedData)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return outputData.toString(CHARSET)
    }

    /**
     * 直接加密文本字符串
     */
    fun encryptText(plainText: String, key: String, ivParam: String): String {
        return encrypt(plainText.toByteArray(CHARSET), key, ivParam)
    }

    /**
     * 直接解密 Base64 编码的加密字符串
     */
    fun decryptText(encryptedText: String, key: String, ivParam: String): String {
        // Reverses encryptText by turning the Base64 text back into bytes before decrypt runs.
        return decrypt(decodeBase64(encryptedText), key, ivParam)
    }

}
