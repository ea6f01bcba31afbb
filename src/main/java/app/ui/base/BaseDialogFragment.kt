/*
 * Dialog fragment base that keeps its content view across view destruction, ignores repeat show
 * calls while added and caches child views by ID. onCreateView reattaches the stored rootView or
 * builds one through createContentView; getCachedView looks up and memoizes children, and
 * onDestroyView empties that cache while rootView stays set.
 */
package app.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import app.lifecycle.CoreBinderMapper
import app.rx.scope.binding.autodispose.bridge.LifecycleDisposable
import app.ui.view.utils.removeFromParent
import kotlinx.coroutines.CoroutineScope

abstract class BaseDialogFragment : AppCompatDialogFragment(), CoreBinderMapper, PageNameProvider {

    var stateFlag = false
    val viewCache = LinkedHashMap<Int, View>()

    private val helperLazy by lazy {
        LifecycleDisposable(this@BaseDialogFragment)
    }
    private val helper: LifecycleDisposable
        get() = helperLazy

    override fun <T : Any> provideStoreFactory(): LifecycleDisposable.UntilTransformer<T> = helper.asTransformer()

    override fun getPageName(): String = ""

    var rootView: View? = null

    /**
     * Null when the host is not a BaseActivity or the fragment is detached.
     */
    fun getActivityScope(): CoroutineScope? = (activity as? BaseActivity)?.coroutineScope

    fun getLifecycleScope(): CoroutineScope {
        return lifecycleScope
    }

    inline fun <reified A> withActivity(block: (A) -> Unit) {
        // The reified cast throws ClassCastException if the activity is not an A; a null activity
        // skips the block.
        activity?.let { block(it as A) }
    }

    abstract fun createContentView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View?

    // Reuses the previously created view, detaching it from its old parent first
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View?  = rootView?.also {
        it.removeFromParent()
    } ?: createContentView(inflater, parent, savedInstanceState).also {
        rootView = it
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Keeps the same instance from being added again while it is already attached.
        if (isAdded)
            return
        super.show(manager, tag)
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        if (isAdded)
            return
        super.showNow(manager, tag)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        if (isAdded)
            // Returns 0 instead of a commit id when the dialog is already added.
            return 0
        return super.show(transaction, tag)
    }

    open fun getCachedView(resId: Int): View? {
        val v = viewCache[resId]
        if (null != v)
            return v
        // Before onCreateView or after onDestroyView there is no view, so the lookup yields null
        // and nothing is cached.
        val rootView = view ?: return null
        return rootView.findViewById<View?>(resId)?.also {
            viewCache[resId] = it
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun clearViewCache() {
        viewCache.clear()
    }
}
