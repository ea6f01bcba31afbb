package ads.delegate

import java.util.concurrent.Callable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A property read from [source]; when the source gives none, [fallback] answers. A value set on it is kept instead. */
open class FallbackDelegate<T>(private val fallback: Callable<out T>, private val source: Callable<out T?>) : ReadWriteProperty<Any?, T> {
    private var assigned: T? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = assigned ?: source.call() ?: fallback.call()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        assigned = value
    }
}
