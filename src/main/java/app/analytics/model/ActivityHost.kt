/*
 * Reads typed settings from the shared ConfigStore.configMap, whose values are all strings. Each
 * getter goes through getString and parses the text, and returns its default when the text is
 * missing or does not parse. Keys come from StringDecryptor, NativeDecoder or KeyProvider at each
 * call, and nothing is cached here.
 */
package app.analytics.model

import app.common.text.StringDecryptor
import app.config.keys.KeyProvider
import app.crypto.GsonUtils
import com.Oo.o.Oo.NativeDecoder
import com.google.gson.reflect.TypeToken

object ActivityHost {

    // region Helpers

    fun getString(key: String): String {
        return ConfigStore.configMap?.get(key) ?: ""
    }

    fun getLongFirst(defaultValue: Long = 0L): Long = getLong(StringDecryptor.decryptString(byteArrayOf(), 208), defaultValue)

    fun getLongSecond(defaultValue: Long = 0L): Long = getLong(StringDecryptor.decryptString(byteArrayOf(), 11), defaultValue)

    /**
     * A value such as "42" yields 42, while "", "4.2" or "abc" yields defaultValue.
     */
    fun getLong(key: String, defaultValue: Long = 0L): Long = getString(key).toLongOrNull() ?: defaultValue

    fun getLongThird(defaultValue: Long = 0L): Long = getLong(NativeDecoder.decodeString(byteArrayOf(), 153), defaultValue)

    fun getInt(key: String, defaultValue: Int = 0): Int = getString(key).toIntOrNull() ?: defaultValue

    fun getDouble(key: String, defaultValue: Double = 0.0): Double = getString(key).toDoubleOrNull() ?: defaultValue

    // Stored as an integer flag: any non-zero value is true
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean = getInt(key, if (defaultValue) 1 else 0) != 0

    fun getFloat(key: String, defaultValue: Float = 0f): Float = getString(key).toFloatOrNull() ?: defaultValue

    // Parses the value as a JSON string array; null when the value is empty
    fun parseStringList(key: String): List<String>? {
        val value = getString(key)
        // Empty text returns null at once, so callers can tell an unset list from one that is
        // present.
        if (value.isEmpty()) return null
        val type = object : TypeToken<List<String>>() {}.type
        return GsonUtils.fromJsonType<List<String>>(value, type)
    }

    /**
     * Entries that are not integers become 0 rather than being dropped, e.g. ["5","x"] gives [5,
     * 0]; an unset key stays null.
     */
    fun parseIntList(key: String): List<Int>? = parseStringList(key)?.map { it.toIntOrNull() ?: 0 }

    // endregion

    fun getIntValue(): Int = getInt(StringDecryptor.decryptString(byteArrayOf(), 29), 60)

    fun getBooleanValue(): Boolean = getBoolean(StringDecryptor.decryptString(byteArrayOf(), 176), false)

    fun getFloatValue(defaultValue: Float = 0f): Float = getFloat(StringDecryptor.decryptString(byteArrayOf(), 128), defaultValue)

    fun getFloatValueAlt(defaultValue: Float = 1f): Float = getFloat(StringDecryptor.decryptString(byteArrayOf(), 209), defaultValue)

    fun getLongWithDefault(): Long = getLong(NativeDecoder.decodeString(byteArrayOf(), 72), 15000L)

    fun getBooleanValueTrue(): Boolean = getBoolean(NativeDecoder.decodeString(byteArrayOf(), 99), true)

    fun getBooleanValueTrueAlt(): Boolean = getBoolean(KeyProvider.getBooleanKey(), true)

    fun getIntValueDefault(defaultValue: Int = 0): Int = getInt(NativeDecoder.decodeString(byteArrayOf(), 110), defaultValue)

    fun getStringListAlt(): List<String>? = parseStringList(NativeDecoder.decodeString(byteArrayOf(), 207))

    /**
     * Uses the same decryptString arguments as getIntValue, but parses the value as a Long with
     * the caller's default instead of the fixed 60.
     */
    fun getLongFourth(defaultValue: Long = 0L): Long = getLong(StringDecryptor.decryptString(byteArrayOf(), 29), defaultValue)

    fun getStringList(): List<String>? = parseStringList(StringDecryptor.decryptString(byteArrayOf(), 69))

    fun getLongFifth(defaultValue: Long = 0L): Long = getLong(NativeDecoder.decodeString(byteArrayOf(), 24), defaultValue)

}
