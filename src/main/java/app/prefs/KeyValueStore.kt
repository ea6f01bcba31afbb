/*
 * Persists a set of flags and long values in the default MMKV instance through property accessors,
 * and each read or write goes straight to MMKV with no in-memory copy. Most keys are built at call
 * time by StringDecryptor.decryptString or NativeDecoder.decode from a byte array and an integer,
 * while the last four properties use literal string keys. A single shared store is reached through
 * the companion's instance property.
 */
package app.prefs

import app.common.text.StringDecryptor
import com.Oo.o.Oo.NativeDecoder
import com.tencent.mmkv.MMKV

// Keys are stored encoded and decoded at runtime by one of two decoders.
class KeyValueStore private constructor() {
    /**
     * The default MMKV instance is fetched when the store is constructed, so MMKV has to be
     * initialized before instance is first read.
     */
    private val mmkv: MMKV = MMKV.defaultMMKV()

    /**
     * Boolean reads return false when nothing is stored under the computed key.
     */
    var isFlagA: Boolean
        get() = mmkv.decodeBool(StringDecryptor.decryptString(byteArrayOf(), 89), false)
        set(value) {
            mmkv.encode(StringDecryptor.decryptString(byteArrayOf(), 64), value)
        }

    /**
     * Long reads return 0L when the key is absent, and the other long properties use the same
     * default.
     */
    var timestampA: Long
        get() = mmkv.decodeLong(StringDecryptor.decryptString(byteArrayOf(), 145), 0L)
        set(value) {
            mmkv.encode(StringDecryptor.decryptString(byteArrayOf(), 61), value)
        }

    var isFlagB: Boolean
        get() = mmkv.decodeBool(StringDecryptor.decryptString(byteArrayOf(), 84), false)
        set(value) {
            mmkv.encode(StringDecryptor.decryptString(byteArrayOf(), 202), value)
        }

    var timestampB: Long
        get() = mmkv.decodeLong(NativeDecoder.decode(byteArrayOf(), 6), 0L)
        set(value) {
            mmkv.encode(StringDecryptor.decryptString(byteArrayOf(), 6), value)
        }

    var timestampC: Long
        get() = mmkv.decodeLong(NativeDecoder.decode(byteArrayOf(), 197), 0L)
        set(value) {
            mmkv.encode(NativeDecoder.decode(byteArrayOf(), 141), value)
        }

    var timestampD: Long
        get() = mmkv.decodeLong(StringDecryptor.decryptString(byteArrayOf(), 3), 0L)
        set(value) {
            mmkv.encode(NativeDecoder.decode(byteArrayOf(), 153), value)
        }

    var timestampE: Long
        get() = mmkv.decodeLong(NativeDecoder.decode(byteArrayOf(), 166), 0L)
        set(value) {
            mmkv.encode(StringDecryptor.decryptString(byteArrayOf(), 69), value)
        }

    var timestampF: Long
        get() = mmkv.decodeLong(NativeDecoder.decode(byteArrayOf(), 24), 0L)
        set(value) {
            mmkv.encode(StringDecryptor.decryptString(byteArrayOf(), 5), value)
        }

    var isFlagC: Boolean
        get() = mmkv.decodeBool(StringDecryptor.decryptString(byteArrayOf(), 138), false)
        set(value) {
            mmkv.encode(StringDecryptor.decryptString(byteArrayOf(), 118), value)
        }

    var isFlagD: Boolean
        get() = mmkv.decodeBool(NativeDecoder.decode(byteArrayOf(), 213), false)
        set(value) {
            mmkv.encode(NativeDecoder.decode(byteArrayOf(), 226), value)
        }

    // Settings pages' switches: kept under their own names.
    var hourlySwitchTime: Long
        get() = mmkv.decodeLong("hourlySwitchTime", 0L)
        set(value) { mmkv.encode("hourlySwitchTime", value) }

    /**
     * Literal keys mean these values sit in the same MMKV instance under readable names, and they
     * read 0L until written.
     */
    var dailySwitchTime: Long
        get() = mmkv.decodeLong("dailySwitchTime", 0L)
        set(value) { mmkv.encode("dailySwitchTime", value) }

    /**
     * Both switches read false until they are first set.
     */
    var cardEnabled: Boolean
        get() = mmkv.decodeBool("cardEnabled", false)
        set(value) { mmkv.encode("cardEnabled", value) }

    var lcsEnabled: Boolean
        get() = mmkv.decodeBool("lcsEnabled", false)
        set(value) { mmkv.encode("lcsEnabled", value) }

    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so concurrent first reads still construct only
         * one store.
         */
        private val lazyInstance = lazy { KeyValueStore() }

        /**
         * The constructor is private, so this getter is the only way to obtain a store.
         */
        val instance: KeyValueStore
            get() = lazyInstance.value
    }
}
