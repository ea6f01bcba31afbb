/*
 * Activity base that hands out a transformer from a LifecycleDisposable built on this activity at
 * the first provideStoreFactory call, and caches views found by ID until clearViewCache empties
 * the map.
 */
package app.ui.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.ExposeXApp
import app.lifecycle.CoreBinderMapper
import app.rx.scope.binding.autodispose.bridge.LifecycleDisposable

abstract class BaseActivity : ActivityHost(), CoreBinderMapper {

    val viewCache2 = LinkedHashMap<Int, View>()

    private val helperLazy by lazy {
        LifecycleDisposable(this@BaseActivity)
    }
    private val helper: LifecycleDisposable
        get() = helperLazy

    override fun <T : Any> provideStoreFactory(): LifecycleDisposable.UntilTransformer<T> = helper.asTransformer()

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Runs after the base class has filled outState, so it works on the state already written.
        ExposeXApp.removeSaveInstance(outState)
    }

    override fun clearViewCache() {
        viewCache2.clear()
    }

    override fun findCachedView(resId: Int): View? {
        // Only hits are stored; an ID with no matching view is searched again on every call.
        return viewCache2[resId] ?: findViewById<View>(resId)?.also {
            viewCache2[resId] = it
        }
    }
}
