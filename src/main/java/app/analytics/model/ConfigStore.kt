/*
 * Reads remote config parameters as typed values. Every lookup goes through configMap, which
 * fetches the params of ConfigProvider's current config source on each access, so no values are
 * held here between calls. A missing source, a missing key or an unparsable value falls back to an
 * empty string, an empty array or the caller's default. The list lookup splits on commas, the int
 * array lookup builds on it, and the boolean lookup builds on lookupInt. The network field is a
 * separate holder that current() reads back.
 */
package app.analytics.model

import app.session.repository.ConfigProvider
import app.binding.dependency.SdkInitializer

/**
 * Typed lookups of the remote config parameters.
 */
object ConfigStore {
    @JvmStatic
    var cachedSource: String = SdkInitializer.configString

    @JvmStatic
    fun init() {
    }

    /** The sync/report policy config the debug panel shows (nothing in the tree sets it yet). */
    @JvmStatic
    var network: NetworkConfig? = null

    fun current(): NetworkConfig? = network

    // Returns the raw parameter value, or an empty string when it is absent
    fun lookupString(key: String): String {
        // The map is read once into a local, so one lookup sees a single map. A key present with
        // an empty value also returns an empty string.
        val map = configMap
        if (map != null) {
            val value = map[key]
            if (value != null) return value
        }
        return ""
    }

    // Splits a comma separated parameter into trimmed parts
    fun lookupStringList(key: String): Array<String> {
        val value = lookupString(key)
        if (value.isEmpty()) {
            return emptyArray()
        }
        // Empty pieces are kept, so "1, 2," gives ["1", "2", ""].
        val parts = value.split(",")
        if (parts.isEmpty()) {
            return emptyArray()
        }
        val arrayList: MutableList<String> = ArrayList(parts.size)
        for (part in parts) {
            arrayList.add(part.trim())
        }
        return arrayList.toTypedArray()
    }

    /**
     * Access is synchronized on the ConfigStore object, and the provider is asked again on every
     * read.
     */
    @get:Synchronized
    val configMap: Map<String, String>?
        get() {
            val source: AppConfig? = configSource
            return source?.params
        }

    val configSource: AppConfig?
        get() = ConfigProvider.getInstance().configSource?.data

    fun lookupInt(key: String, defaultValue: Int): Int {
        val map: Map<String, String>? = configMap
        if (map != null) {
            val value = map[key]
            if (value != null) {
                // toInt does not trim, so "12" gives 12, while " 5" and "abc" both fail and go to
                // the catch, returning the default.
                if (value.isEmpty()) {
                    return defaultValue
                }
                try {
                    return value.toInt()
                } catch (e: Exception) {
                    return defaultValue
                }
            }
        }
        return defaultValue
    }

    // Unparsable entries become 0
    fun lookupIntArray(key: String): IntArray {
        val values = lookupStringList(key)
        if (values.isEmpty()) {
            return IntArray(0)
        }
        val length = values.size
        val result = IntArray(length)
        for (index in 0 until length) {
            // For example, "3,x,7" gives [3, 0, 7].
            result[index] = values[index].toIntOrNull() ?: 0
        }
        return result
    }

    fun lookupBoolean(key: String, defaultValue: Boolean): Boolean {
        // The default is mapped to 1 or 0 so that lookupInt's fallback reproduces it. Any nonzero
        // number is true, so "2" gives true and "0" gives false. A value that does not parse keeps
        // the default.
        val fallback = if (defaultValue) 1 else 0
        return lookupInt(key, fallback) != 0
    }
}
