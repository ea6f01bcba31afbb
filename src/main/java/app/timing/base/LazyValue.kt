package app.timing.base

import com.Oo.o.Oo.NativeDecoder

abstract class LazyValue<T> {
    @Volatile
    private var value: T? = null

    private val lock = Any()

    fun getValue(): T {
        val current = value
        if (current != null) {
            return current
        }
        synchronized(lock) {
            val created = createValue()
            value = created
            return created
        }
    }

    abstract fun createValue(): T

    fun peekValue(): T? = value

    fun setValue(newValue: T) {
        value = newValue
    }

    fun setCachedValue(newValue: T) {
        value = newValue
    }

    companion object {
        val DEFAULT_KEY: String = NativeDecoder.decodeString(byteArrayOf(), 52)
    }
}
