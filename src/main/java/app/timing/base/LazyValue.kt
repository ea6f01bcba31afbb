/*
 * Caches one value created by the subclass's createValue, using double-checked locking so creation
 * normally runs once. A null result is not remembered, so createValue runs again on the next call.
 */
package app.timing.base

import com.Oo.o.Oo.NativeDecoder

abstract class LazyValue<T> {
    /**
     * Volatile, so the unlocked fast path sees a value published by another thread under the lock.
     */
    @Volatile
    private var cachedValue: T? = null

    private val lock = Any()

    fun getValue(): T {
        val current = cachedValue
        if (current != null) {
            return current
        }
        synchronized(lock) {
            // Rechecked inside the lock, since another thread may have created the value while
            // this one waited.
            cachedValue?.let { return it }
            val created = createValue()
            cachedValue = created
            return created
        }
    }

    val value: T
        @JvmName("value") get() = getValue()

    abstract fun createValue(): T

    fun peekValue(): T? = cachedValue

    /**
     * Writes without the lock; later getValue calls return this value instead of creating one.
     */
    fun setValue(newValue: T) {
        cachedValue = newValue
    }

    fun setCachedValue(newValue: T) {
        cachedValue = newValue
    }

    companion object {
        val DEFAULT_KEY: String = NativeDecoder.decodeString(byteArrayOf(), 52)
    }
}
