/*
 * Implements the app's key-value store on one MMKV instance, opened lazily by a decoded ID on
 * first access, so MMKV must be initialized before any method here runs. Primitive, string, byte
 * and Parcelable values go straight to MMKV's encode and decode calls. Serializable values are
 * instead converted to JSON with GsonUtils, stored as strings, and read back by parsing that
 * string.
 */
package app.startup

import android.os.Parcelable
import app.crypto.GsonUtils
import app.prefs.store.KeyValueStore
import com.Oo.o.Oo.NativeDecoder
import com.tencent.mmkv.MMKV
import java.io.Serializable

/**
 * MMKV-based KeyValueStore implementation.
 */
class MmkvStorage : KeyValueStore {
    /**
     * The lazy delegate delays opening until the first put or get, and every method then reuses
     * the same instance.
     */
    private val mmkvInstance: MMKV by lazy {
        MMKV.mmkvWithID(NativeDecoder.decodeString(byteArrayOf(), 27))
    }

    override fun putInt(key: String, value: Int) {
        mmkvInstance.encode(key, value)
    }

    override fun putBoolean(key: String, value: Boolean) {
        mmkvInstance.encode(key, value)
    }

    override fun putFloat(key: String, value: Float) {
        mmkvInstance.encode(key, value)
    }

    override fun putDouble(key: String, value: Double) {
        mmkvInstance.encode(key, value)
    }

    override fun putLong(key: String, value: Long) {
        mmkvInstance.encode(key, value)
    }

    override fun putString(key: String, value: String) {
        mmkvInstance.encode(key, value)
    }

    override fun putBytes(key: String, value: ByteArray) {
        mmkvInstance.encode(key, value)
    }

    override fun putParcelable(key: String, value: Parcelable) {
        mmkvInstance.encode(key, value)
    }

    override fun putSerializable(key: String, value: Serializable) {
        val json = GsonUtils.toJson3(value)
        // A null or empty JSON result is not written, so the key keeps any earlier value instead
        // of being overwritten.
        if (!json.isNullOrEmpty()) {
            putString(key, json)
        }
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        return mmkvInstance.decodeInt(key, defaultValue)
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return mmkvInstance.decodeBool(key, defaultValue)
    }

    override fun getFloat(key: String, defaultValue: Float): Float {
        return mmkvInstance.decodeFloat(key, defaultValue)
    }

    override fun getDouble(key: String, defaultValue: Double): Double {
        return mmkvInstance.decodeDouble(key, defaultValue)
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        return mmkvInstance.decodeLong(key, defaultValue)
    }

    override fun getString(key: String, defaultValue: String): String {
        // The Elvis fallback covers a null result from decodeString, so callers always get a
        // non-null String.
        return mmkvInstance.decodeString(key, defaultValue) ?: defaultValue
    }

    override fun getBytes(key: String): ByteArray? {
        return mmkvInstance.decodeBytes(key)
    }

    override fun <T : Parcelable> getParcelable(key: String, clazz: Class<T>): T? {
        return mmkvInstance.decodeParcelable(key, clazz)
    }

    override fun <T : Serializable> getSerializable(key: String, clazz: Class<T>): T? {
        val json = getString(key, "")
        return GsonUtils.fromJson4(json, clazz)
    }

    override fun remove(key: String) {
        mmkvInstance.remove(key)
    }

    override fun clear() {
        // clearAll empties the whole MMKV instance opened with this ID, not only the keys written
        // through this class.
        mmkvInstance.clearAll()
    }
}
