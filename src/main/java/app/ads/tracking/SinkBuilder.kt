/*
 * Holds one shared, mutable map of string attributes plus an optional ParamsProvider. create
 * always returns the same lazily built instance, so any caller's changes are seen by all. The
 * attribute methods return this for chaining, and getAttributes hands out the live map, not a
 * copy.
 */
package app.ads.tracking

import androidx.collection.ArrayMap
import com.Oo.o.Oo.NativeDecoder

class SinkBuilder private constructor() {

    private val attributes = ArrayMap<String, String>()

    private var sink: ParamsProvider? = null

    fun setSink(provider: ParamsProvider) {
        sink = provider
    }

    fun putAttribute(key: String, value: String): SinkBuilder {
        attributes[key] = value
        return this
    }

    // Replaces every stored attribute with the given ones.
    fun setAttributes(attributes: Map<String, String>): SinkBuilder {
        this.attributes.clear()
        this.attributes.putAll(attributes)
        return this
    }

    fun getAttributes(): Map<String, String> {
        return attributes
    }

    fun getSink(): ParamsProvider? {
        return sink
    }

    /**
     * Unlike setAttributes, keeps existing keys; a key present in both takes the new value.
     */
    fun putAllAttributes(attributes: Map<String, String>): SinkBuilder {
        this.attributes.putAll(attributes)
        return this
    }

    companion object {

        @JvmField
        val tag: String = NativeDecoder.decode(byteArrayOf(), 93)

        private val instance: SinkBuilder by lazy { SinkBuilder() }

        @JvmStatic
        fun create(): SinkBuilder {
            return instance
        }
    }

}
