/*
 * Persists typed values in one private SharedPreferences file, which is opened lazily from the
 * application context on first use. Reads go straight to the preferences. Every write goes through
 * one shared, lazily created editor and is applied asynchronously. Types the platform lacks are
 * stored as strings: doubles as text, bytes as UTF-8 text, and Serializable or Parcelable objects
 * as JSON produced and parsed by GsonUtils.
 */
package app.prefs.store

import android.content.Context
import android.os.Parcelable
import app.common.text.StringDecryptor
import app.crypto.ActivityTabLoader
import app.crypto.AppContextHolder
import app.crypto.GsonUtils
import com.Oo.o.Oo.NativeDecoder
import java.io.Serializable

class PrefsStore : KeyValueStore {
    private val prefs by lazy {
        AppContextHolder.getApplication().getSharedPreferences(
            NativeDecoder.decodeString(byteArrayOf(), 223),
            Context.MODE_PRIVATE
        )
    }
    /**
     * Reused by all writes, so each put or remove stacks on the same editor and is flushed by its
     * own apply().
     */
    private val editor by lazy {
        prefs.edit()
    }

    /**
     * Removes every key in this preferences file, not only keys written through this class.
     */
    override fun clear() {
        editor.clear().apply()
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return prefs.getBoolean(key, defaultValue)
    }

    override fun getFloat(key: String, defaultValue: Float): Float {
        return prefs.getFloat(key, defaultValue)
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        return prefs.getInt(key, defaultValue)
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        return prefs.getLong(key, defaultValue)
    }

    override fun getString(key: String, defaultValue: String): String {
        return prefs.getString(key, defaultValue) ?: defaultValue
    }

    /**
     * Read back by getBytes, which encodes the stored text to bytes again.
     */
    override fun putBytes(key: String, value: ByteArray) {
        putString2(key, String(value, Charsets.UTF_8))
    }

    override fun putBoolean(key: String, value: Boolean) {
        editor.putBoolean(key, value).apply()
    }

    override fun putFloat(key: String, value: Float) {
        editor.putFloat(key, value).apply()
    }

    override fun putLong(key: String, value: Long) {
        editor.putLong(key, value).apply()
    }

    // Doubles are kept in their string form
    override fun putDouble(key: String, value: Double) {
        putString2(key, value.toString())
    }

    /**
     * A missing key yields "", which returns the default. A stored "3.5" parses to 3.5, while
     * unparsable text such as "abc" also returns the default.
     */
    override fun getDouble(key: String, defaultValue: Double): Double {
        val value = getString(key, "")
        return if (value.isNotEmpty()) {
            value.toDoubleOrNull() ?: defaultValue
        } else defaultValue
    }

    /**
     * If serialization returns null, nothing is written and the previous value under the key
     * stays. An error is logged with the value's string form instead.
     */
    override fun putSerializable(key: String, value: Serializable) {
        GsonUtils.toJson3(value)?.let { putString2(key, it) }
            ?: ActivityTabLoader.logError(
                type = StringDecryptor.decryptString(byteArrayOf(), 20),
                content = StringDecryptor.decryptString(byteArrayOf(), 110) + value + StringDecryptor.decryptString(
                    byteArrayOf(),
                    239
                )
            )
    }

    override fun putString(key: String, value: String) = putString2(key, value)

    /**
     * This is the shared write path for strings, doubles, bytes and JSON objects.
     */
    fun putString2(key: String, value: String) {
        editor.putString(key, value).apply()
    }

    /**
     * A missing key passes an empty string to the JSON parser.
     */
    override fun <T : Serializable> getSerializable(key: String, clazz: Class<T>): T? {
        val json = getString(key, "")
        return GsonUtils.fromJson4(json, clazz)
    }

    override fun putParcelable(key: String, value: Parcelable) {
        GsonUtils.toJson3(value)?.let { putString2(key, it) }
            ?: ActivityTabLoader.logError(
                type = StringDecryptor.decryptString(byteArrayOf(), 9),
                content = StringDecryptor.decryptString(
                    byteArrayOf(),
                    11
                ) + value + StringDecryptor.decryptString(byteArrayOf(), 33)
            )
    }

    override fun remove(key: String) {
        editor.remove(key).apply()
    }


    override fun <T : Parcelable> getParcelable(key: String, clazz: Class<T>): T? {
        val json = getString(key, "")
        return GsonUtils.fromJson4(json, clazz)
    }

    /**
     * Returns null when the key is missing or holds an empty string, so a stored empty array reads
     * back the same as an absent key.
     */
    override fun getBytes(key: String): ByteArray? {
        val bytes = getString(key, "")
        return if (bytes.isNotEmpty()) {
            bytes.toByteArray()
        } else {
            null
        }
    }

    override fun putInt(key: String, value: Int) {
        editor.putInt(key, value).apply()
    }

    companion object {
        /**
         * Exposed to Java callers as a static field.
         */
        @JvmField
        val loadSession = NativeDecoder.decodeString(byteArrayOf(), 63)
        private val adEvent = NativeDecoder.decodeString(byteArrayOf(), 93)
    }


}
