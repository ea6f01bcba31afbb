/*
 * Wraps an Observer, dropping the first value delivered and forwarding each later one.
 */
package app.lifecycle.once

import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 忽略第一次收到的值, 之后的值转发给 observer
 */
class SingleEventObserver<T>(private val observer: Observer<T>): Observer<T> {
    private val pending: AtomicBoolean = AtomicBoolean(true)
    override fun onChanged(value: T) {
        // getAndSet flips the flag atomically, so only one call ever sees true.
        if (!pending.getAndSet(false)) {
            observer.onChanged(value)
        }
    }
}
