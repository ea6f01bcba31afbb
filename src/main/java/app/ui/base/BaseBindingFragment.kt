/*
 * Fragment base whose view comes from a data binding made by createBinding in createView. After
 * onActivityCreated, the lifecycle owner is set and onBound is called on the next frame. onResume
 * flushes pending bindings, and onDestroyView unbinds, clears the owner and empties the view
 * cache.
 */
package app.ui.base

import android.os.Bundle
import android.view.Choreographer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding

abstract class BaseBindingFragment<T : ViewDataBinding> : BaseViewFragment() {

    lateinit var binding: T
    @JvmField
    var bindingViewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Lets callers check for the binding before createView has run.
     */
    val isBound: Boolean get() = ::binding.isInitialized

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        scheduleBind()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // binding is read here without an isBound check, so createView must have run or the
        // lateinit access throws.
        binding.unbind()
        binding.lifecycleOwner = null
        clearViewCache()
    }

    override fun onResume() {
        super.onResume()
        binding.executePendingBindings()
    }

    override fun setupViews() = Unit

    override val layoutId: Int get() = 0

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): T

    open fun onBound() = Unit

    override fun findCachedView(viewId: Int): View? {
        // Returns null without caching when the fragment has no view or the id is absent.
        return bindingViewCache.getOrPut(viewId) { view?.findViewById(viewId) ?: return null }
    }

    override fun clearViewCache() {
        bindingViewCache.clear()
    }

    // Attaches the lifecycle owner on the next frame.
    private fun scheduleBind() {
        Choreographer.getInstance().postFrameCallback { frameTimeNanos ->
            bindOnFrame(frameTimeNanos)
        }
    }

    private fun bindOnFrame(frameTimeNanos: Long) {
        binding.lifecycleOwner = this
        onBound()
    }
}
