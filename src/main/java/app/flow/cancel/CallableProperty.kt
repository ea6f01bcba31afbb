package app.flow.cancel

import java.util.concurrent.Callable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property delegate that lazily fills a cached value, trying second before first and keeping
 * whatever setValue assigns.
 */
open class CallableProperty<T : Any>(
    private val first: Callable<T?>,
    private val second: Callable<T?>
) : ReadWriteProperty<Any?, T> {
    private var value: T? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        if (value == null) {
            value = second.call()
        }

        if (value == null) {
            value = first.call()
        }

        // Throws NullPointerException if both callables return null; a null result is retried on
        // the next read.
        return value!!
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
    }
}
