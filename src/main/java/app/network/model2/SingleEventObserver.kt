/*
 * Wraps an Observer and forwards every value except the first, which the atomic getAndSet on a
 * flag starting at true drops exactly once.
 */
package app.network.model2

import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleEventObserver<T>(private val delegate: Observer<T>) : Observer<T> {
    private val hasFired = AtomicBoolean(true)

    // 丢弃第一次收到的值，之后的值全部转发
    override fun onChanged(value: T) {
        if (!hasFired.getAndSet(false)) {
            delegate.onChanged(value)
        }
    }
}
