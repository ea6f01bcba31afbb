/*
 * Provides one shared KeyValueStore that forwards every typed get and put to a PrefsStore held by
 * the LazyValue base class. createValue supplies that PrefsStore, and each override reaches it
 * through getValue(), so no method here keeps data of its own. The companion holds the single
 * instance returned by obtain(), which PrefsFacade uses for all of its calls. A save helper writes
 * any object as a JSON string through the same putString path.
 */
package app.prefs.store

import android.os.Parcelable
import app.common.text.StringDecryptor
import app.timing.base.LazyValue
import java.io.Serializable

/**
 * The class is both the lazy holder (LazyValue<KeyValueStore>) and a KeyValueStore, so callers use
 * it directly while the real storage stays behind getValue().
 */
class PrefsImpl : LazyValue<KeyValueStore>(), KeyValueStore {

    /** Stores an object as JSON. */
    fun save(key: String, value: Any) = putString(key, app.crypto.GsonUtils.toJson(value) ?: "")

    /**
     * Returns a new PrefsStore; this is the object every override below forwards to.
     */
    override fun createValue(): KeyValueStore {
        return PrefsStore()
    }

    /**
     * Each override follows this pattern: the name and default are passed unchanged to the wrapped
     * store, and its result is returned as is.
     */
    override fun getInt(name: String, default: Int): Int {
        return getValue().getInt(name, default)
    }

    override fun getLong(name: String, default: Long): Long {
        return getValue().getLong(name, default)
    }

    override fun remove(name: String) {
        getValue().remove(name)
    }

    override fun getBytes(name: String): ByteArray {
        return getValue().getBytes(name)
    }

    override fun putBoolean(name: String, value: Boolean) {
        getValue().putBoolean(name, value)
    }

    override fun putInt(name: String, value: Int) {
        getValue().putInt(name, value)
    }

    override fun putSerializable(name: String, value: Serializable) {
        getValue().putSerializable(name, value)
    }

    /**
     * The bound here allows a nullable T, while PrefsFacade narrows it to non-null Serializable
     * for its callers.
     */
    override fun <T : Serializable?> getSerializable(name: String, clazz: Class<T>): T {
        return getValue().getSerializable(name, clazz)
    }

    override fun putDouble(name: String, value: Double) {
        getValue().putDouble(name, value)
    }

    override fun getDouble(name: String, default: Double): Double {
        return getValue().getDouble(name, default)
    }

    override fun getFloat(name: String, default: Float): Float {
        return getValue().getFloat(name, default)
    }

    override fun getBoolean(name: String, default: Boolean): Boolean {
        return getValue().getBoolean(name, default)
    }

    override fun getString(name: String, default: String): String {
        return getValue().getString(name, default)
    }

    override fun putFloat(name: String, value: Float) {
        getValue().putFloat(name, value)
    }

    override fun putLong(name: String, value: Long) {
        getValue().putLong(name, value)
    }

    /**
     * Forwards to the wrapped store, so everything stored through this instance is affected.
     */
    override fun clear() {
        getValue().clear()
    }

    override fun <T : Parcelable?> getParcelable(name: String, clazz: Class<T>): T {
        return getValue().getParcelable(name, clazz)
    }

    override fun putString(name: String, value: String) {
        getValue().putString(name, value)
    }

    override fun putParcelable(name: String, value: Parcelable) {
        getValue().putParcelable(name, value)
    }

    override fun putBytes(name: String, value: ByteArray) {
        getValue().putBytes(name, value)
    }

    companion object {

        /**
         * Kotlin's lazy delegate defaults to synchronized initialization, so at most one PrefsImpl
         * is created even when threads race on the first obtain().
         */
        private val instance: PrefsImpl by lazy { PrefsImpl() }

        @JvmField
        val prefsName: String = StringDecryptor.decrypt(byteArrayOf(), 117)

        /**
         * Every call returns the same instance, creating it on the first call.
         */
        @JvmStatic
        fun obtain(): PrefsImpl {
            return instance
        }
    }
}
