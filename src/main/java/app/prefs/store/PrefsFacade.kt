/*
 * Exposes a process-wide set of typed preference reads and writes as static-style calls. Each
 * method looks up the shared PrefsImpl through PrefsImpl.obtain() and passes its key and value or
 * default straight through, adding no caching, checks or conversion of its own. The object holds
 * no state, so calls can come in any order and all of them reach the same store.
 */
package app.prefs.store

import android.os.Parcelable
import java.io.Serializable

object PrefsFacade {
    @JvmStatic
    fun getString(key: String, defaultValue: String) = PrefsImpl.obtain().getString(key, defaultValue)
    @JvmStatic
    fun getFloat(key: String, defaultValue: Float) = PrefsImpl.obtain().getFloat(key, defaultValue)
    @JvmStatic
    fun putString(key: String, value: String) = PrefsImpl.obtain().putString(key, value)
    
    /**
     * Removing a key and clearing everything both act on the shared store, so they affect every
     * caller that reads through this facade.
     */
    @JvmStatic
    fun remove(key: String) = PrefsImpl.obtain().remove(key)
    @JvmStatic
    fun clear() = PrefsImpl.obtain().clear()
    
    @JvmStatic
    fun putInt(key: String, value: Int) = PrefsImpl.obtain().putInt(key, value)
    @JvmStatic
    fun getInt(key: String, defaultValue: Int) = PrefsImpl.obtain().getInt(key, defaultValue)
    
    /**
     * The Class token is passed down so the store can return a value of the requested type; T is
     * bound to non-null Serializable here.
     */
    @JvmStatic
    fun <T : Serializable> getSerializable(key: String, clazz: Class<T>): T = PrefsImpl.obtain().getSerializable(key, clazz)

    @JvmStatic
    fun putBytes(key: String, bytes: ByteArray) = PrefsImpl.obtain().putBytes(key, bytes)
    
    @JvmStatic
    fun getDouble(key: String, defaultValue: Double) = PrefsImpl.obtain().getDouble(key, defaultValue)
    
    @JvmStatic
    fun putFloat(key: String, value: Float) = PrefsImpl.obtain().putFloat(key, value)
    
    /**
     * Unlike the primitive getters, no default is taken, so what comes back for an absent key is
     * decided entirely by the underlying store.
     */
    @JvmStatic
    fun getBytes(key: String): ByteArray = PrefsImpl.obtain().getBytes(key)
    
    @JvmStatic
    fun putParcelable(key: String, value: Parcelable) = PrefsImpl.obtain().putParcelable(key, value)
    
    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = PrefsImpl.obtain().putBoolean(key, value)
    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean) = PrefsImpl.obtain().getBoolean(key, defaultValue)
    
    @JvmStatic
    fun putSerializable(key: String, value: Serializable) = PrefsImpl.obtain().putSerializable(key, value)
    
    @JvmStatic
    fun putLong(key: String, value: Long) = PrefsImpl.obtain().putLong(key, value)
    
    /**
     * As with getSerializable, the caller's Class token selects the type of the returned value.
     */
    @JvmStatic
    fun <T : Parcelable> getParcelable(key: String, clazz: Class<T>): T = PrefsImpl.obtain().getParcelable(key, clazz)
    @JvmStatic
    fun getLong(key: String, defaultValue: Long) = PrefsImpl.obtain().getLong(key, defaultValue)
    
    @JvmStatic
    fun putDouble(key: String, value: Double) = PrefsImpl.obtain().putDouble(key, value)
}
