/*
 * Extension helpers for disposing RxJava subscriptions and for LiveData observers that detach
 * themselves once a condition on an emitted value holds.
 */
package app.flow.cancel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import io.reactivex.rxjava3.disposables.Disposable

fun Disposable?.disposeIfActive() {
    if (this != null && !isDisposed) {
        dispose()
    }
}

fun <T> LiveData<T>.observeForeverUntil(condition: (T) -> Boolean) {
    observeForever(object : Observer<T> {
        override fun onChanged(value: T) {
            if (condition(value)) {
                removeObserver(this)
            }
        }
    })
}

fun <T> LiveData<T>.observeUntil(
    owner: LifecycleOwner,
    condition: (T) -> Boolean
) {
    // Removes every observer registered with this owner, not only this one, once the condition is
    // true.
    observe(owner, Observer { if (condition(it)) removeObservers(owner) })
}
