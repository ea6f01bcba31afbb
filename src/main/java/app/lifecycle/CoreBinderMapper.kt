package app.lifecycle

import android.view.View
import app.rx.scope.binding.autodispose.bridge.LifecycleDisposable

/** A screen that ends its Rx streams with its lifecycle and keeps the views it looks up. */
interface CoreBinderMapper {
    fun <T : Any> provideStoreFactory(): LifecycleDisposable.UntilTransformer<T>

    fun findCachedView(resId: Int): View?

    fun clearViewCache()
}
