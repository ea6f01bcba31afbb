/*
 * Persists one Long timestamp in MMKV's default store through a lazily created shared instance.
 */
package app.lifecycle3

import app.common.text.StringDecryptor
import com.Oo.o.Oo.NativeDecoder
import com.tencent.mmkv.MMKV

class TimestampStore private constructor() {
    /**
     * The !! throws NullPointerException if defaultMMKV() returns null.
     */
    private val store: MMKV = MMKV.defaultMMKV()!!

    /**
     * Nothing is cached, so each access goes to MMKV; reads give 0 when no value is stored.
     */
    var timestamp: Long
        get() = store.decodeLong(
            NativeDecoder.decodeString(byteArrayOf(), 135), 0L
        )
        set(value) {
            store.encode(
                StringDecryptor.decryptString(byteArrayOf(), 94), value
            )
        }

    companion object {
        private val instanceLazy = lazy { TimestampStore() }
        val instance: TimestampStore get() = instanceLazy.value
    }
}
