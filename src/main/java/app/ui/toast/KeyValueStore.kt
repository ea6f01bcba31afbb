/*
 * Wraps the default MMKV instance behind typed getters and setters. Every call goes through a
 * nullable store, so when it is null, reads return the given default and writes do nothing.
 */
package app.ui.toast

import android.os.Parcelable
import app.ui.base.AppContext
import com.tencent.mmkv.MMKV
import java.util.Collections

object KeyValueStore {
    /**
     * When null, every member below falls back to its default value or does nothing.
     */
    private var store: MMKV?

    init {
        // MMKV is not initialized yet: initialize it, then retry
        store = try {
            MMKV.defaultMMKV()
        } catch (e: IllegalStateException) {
            MMKV.initialize(AppContext.getApplication())
            MMKV.defaultMMKV()
        }
    }

    fun getString(key: String, defValue: String = ""): String {
        return store?.decodeString(key, defValue) ?: defValue
    }

    fun clear() {
        store?.clearAll()
    }


    fun <T : Parcelable> getParcelable(key: String, tClass: Class<T>): T? {
        return store?.decodeParcelable(key, tClass)
    }

    /**
     * A null set is ignored, so the existing value for the key is left in place.
     */
    fun putStringSet(key: String, value: Set<String>?) {
        if (value == null) {
            return
        }
        store?.encode(key, value)
    }

    fun getFloat(key: String, defValue: Float = 0f): Float {
        return store?.decodeFloat(key, defValue) ?: defValue
    }

    fun getLong(key: String, defValue: Long = 0L): Long {
        return store?.decodeLong(key, defValue) ?: defValue
    }

    fun remove(key: String) {
        store?.removeValueForKey(key)
    }

    /**
     * Returns an empty set for a missing key, but null when the store itself is null.
     */
    fun getStringSet(key: String): Set<String>? {
        return store?.decodeStringSet(key, Collections.emptySet())
    }

    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(key: String, defValue: T): T {
        return when (defValue) {
            is String -> getString(key, defValue)
            is Float -> getFloat(key, defValue)
            is Boolean -> getBoolean(key, defValue)
            is Int -> getInt(key, defValue)
            is Long -> getLong(key, defValue)
            is Double -> getDouble(key, defValue)
            is ByteArray -> getBytes(key)
            else -> defValue
        } as T
    }



    /**
     * Null values and types not listed here are dropped silently, so put never removes a key;
     * remove does that.
     */
    fun put(key: String, value: Any?) {
        when (value) {
            is String -> store?.encode(key, value)
            is Float -> store?.encode(key, value)
            is Boolean -> store?.encode(key, value)
            is Int -> store?.encode(key, value)
            is Long -> store?.encode(key, value)
            is Double -> store?.encode(key, value)
            is ByteArray -> store?.encode(key, value)
            is Void -> {
            }
        }
    }

    fun <T : Parcelable> putParcelable(key: String, parcelable: T?) {
        if (parcelable == null) {
            return
        }
        store?.encode(key, parcelable)
    }

    fun getDouble(key: String, defValue: Double = 0.0): Double {
        return store?.decodeDouble(key, defValue) ?: defValue
    }

    fun getStore(): MMKV? {
        return store
    }


    fun getBytes(key: String): ByteArray {
        return store?.decodeBytes(key) ?: ByteArray(0)
    }


    fun getInt(key: String, defValue: Int = 0): Int {
        return store?.decodeInt(key, defValue) ?: defValue
    }


    fun getBoolean(key: String, defValue: Boolean = false): Boolean {
        return store?.decodeBool(key, defValue) ?: defValue
    }


    /**
     * Replaces the backing instance for all later calls on this object.
     */
    fun setStore(store: MMKV?) {
        this.store = store
    }
}
