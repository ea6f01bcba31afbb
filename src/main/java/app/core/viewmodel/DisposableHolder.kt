/*
 * Adapts a LifecycleDisposable to Closeable, so closing the holder disposes it.
 */
package app.core.viewmodel

import app.rx.scope.binding.autodispose.bridge.LifecycleDisposable
import java.io.Closeable

/**
 * LifecycleDisposable을 Closeable로 감싼다.
 */
class DisposableHolder(
    private val disposable: LifecycleDisposable
) : Closeable {
    override fun close() {
        disposable.dispose()
    }
}
