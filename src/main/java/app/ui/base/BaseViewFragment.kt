/*
 * Fragment base adding a transformer from a lazily built LifecycleDisposable and its own view
 * cache, viewCache18, which replaces the inherited map in findCachedView and clearViewCache.
 */
package app.ui.base

import android.view.View
import app.lifecycle.CoreBinderMapper
import app.rx.scope.binding.autodispose.bridge.LifecycleDisposable

abstract class BaseViewFragment : BaseFragment(), CoreBinderMapper {

    val viewCache18 = LinkedHashMap<Int, View>()

    private val helperLazy by lazy {
        LifecycleDisposable(this@BaseViewFragment)
    }
    private val helper: LifecycleDisposable
        get() = helperLazy

    override fun <T : Any> provideStoreFactory(): LifecycleDisposable.UntilTransformer<T> = helper.asTransformer()

    /**
     * Returns the activity cast to T, or null when detached; the reified cast throws if the
     * activity is not a T.
     */
    inline fun <reified T> withActivity(block: (T) -> Unit) = activity?.let { a ->
        val b = a as T
        block(b)
        b
    }


    override fun findCachedView(resId: Int): View? {
        return viewCache18[resId] ?: view?.findViewById<View>(resId)?.also {
            viewCache18[resId] = it
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun clearViewCache() {
        viewCache18.clear()
    }
}
