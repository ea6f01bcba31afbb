/*
 * Wraps one private SharedPreferences file behind typed put and get methods; the file is opened
 * from the application on first use, with its name produced by StringDecryptor. Each write opens a
 * fresh editor and commits it with apply(), so it is persisted asynchronously, and each put
 * returns the value it was given. Objects that are not text are turned into JSON with the
 * delegate's Gson and stored as strings.
 */
package app.cache.kv

import android.content.Context
import android.content.SharedPreferences
import app.common.text.StringDecryptor
import app.ui.base.AppContext

object KeyValueStore {

    @JvmField
    val instance: KeyValueStore = this

    fun getInstance(): KeyValueStore = this

    /**
     * The lazy holder delays opening the file until the first read or write, so AppContext must
     * already hold the application by then.
     */
    private val preferencesLazy = lazy {
        AppContext.getApplication().getSharedPreferences(
            StringDecryptor.decrypt(byteArrayOf(), 210),
            Context.MODE_PRIVATE
        )
    }

    private val preferences: SharedPreferences by preferencesLazy

    /**
     * A getter, not a field: Gson is fetched from the delegate on every access.
     */
    private val gson get() = AppContext.getDelegate().gson()

    private fun editPreferences(): SharedPreferences.Editor = preferences.edit()

    /**
     * Runs the block on a new editor and then calls apply(); if the block throws, apply() is
     * skipped and nothing from that block is written.
     */
    private inline fun doInTransaction(block: SharedPreferences.Editor.() -> Unit) {
        with(editPreferences()) {
            block()
            apply()
        }
    }

    fun putLong(key: String, value: Long): Long {
        val editor = editPreferences()
        editor.putLong(key, value)
        editor.apply()
        return value
    }

    /**
     * Text is stored as it is, and anything else goes through Gson: the string abc is stored as
     * abc, while the Int 5 becomes the JSON text 5. The stored text is returned.
     */
    fun setValue(key: String, value: Any): String {
        val jsonValue = if (value is CharSequence) {
            value.toString()
        } else {
            gson.toJson(value)
        }
        saveString(key, jsonValue)
        return jsonValue
    }

    fun delete(key: String): Boolean {
        val editor = editPreferences()
        editor.remove(key)
        editor.apply()
        // Returns true even when the key was absent.
        return true
    }

    fun saveString(key: String, value: String): String {
        doInTransaction {
            putString(key, value)
        }
        return value
    }

    fun getString(key: String): String {
        // A missing key and a stored null both come back as an empty string, so they cannot be
        // told apart from a stored empty value.
        return preferences.getString(key, "") ?: ""
    }

    // Booleans are stored as 0/1 ints.
    fun putBoolean(key: String, value: Boolean): Boolean {
        doInTransaction {
            putInt(key, if (value) 1 else 0)
        }
        return value
    }

    fun getBoolean(key: String, defValue: Boolean = false): Boolean {
        // Any nonzero stored int reads as true, and the default is passed in as 1 or 0.
        return preferences.getInt(key, if (defValue) 1 else 0) != 0
    }

    fun getInt(key: String, defValue: Int = 0): Int {
        return preferences.getInt(key, defValue)
    }

    fun getInt3(key: String, defValue: Int): Int = getInt(key, defValue)

    fun getLong2(key: String, defValue: Long): Long = getLong(key, defValue)

    fun putInt(key: String, value: Int): Int {
        doInTransaction {
            putInt(key, value)
        }
        return value
    }

    fun getLong(key: String, defValue: Long = 0L): Long {
        return preferences.getLong(key, defValue)
    }
}
