/*
 * Hosts a data-bound fragment layout. onCreateView inflates layoutId into binding, and
 * onViewCreated then calls initViews, bindEvents and observeData in that order. The view model
 * comes from the subclass's createViewModel the first time viewModel is read. Whatever object sits
 * in resultHolderRef is told of pauses and resumes if it is a ResultListener. Views looked up by
 * id are cached in viewCache until the view is destroyed.
 */
package app.ui.base2

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.runtime.Logger2
import app.core.ui.callback.result.ResultListener
import app.core.viewmodel.BaseViewModel
import app.binding.mapperTwo.StatusBarStyler
import java.util.concurrent.atomic.AtomicReference

/**
 * Base Fragment with data binding, a lazily created view model and lifecycle hooks.
 */
abstract class BaseBindingFragment<VB : ViewDataBinding, VM : BaseViewModel>(
    private val layoutId: Int
) : Fragment() {

    /**
     * Assigned in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: VB
    private var initialized = false
    private var resumedOnce = false
    open val viewCache = mutableMapOf<Int, View>()

    /**
     * Lazy, so createViewModel runs on first read rather than while the base class is being
     * constructed.
     */
    val viewModel: VM by lazy { createViewModel() }

    private var savedInstanceState: AtomicReference<Any?> = AtomicReference()

    /**
     * Getter and setter hand out and replace the AtomicReference object itself, not the value it
     * holds.
     */
    var resultHolderRef: AtomicReference<Any?>
        get() = savedInstanceState
        set(value) {
            savedInstanceState = value
        }

    abstract fun createViewModel(): VM

    abstract fun initViews()

    open fun bindEvents() {}

    open fun observeData() {}

    open fun onFirstStart() {}

    open fun onFirstResume() {}

    /**
     * Null leaves the system bars untouched, and true or false is passed on as the light flag.
     */
    open fun getWindowStyleFlag(): Boolean? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The style is applied only when the attaching context is an Activity, since it needs that
        // activity's window.
        applyWindowStyle(context)
    }

    // Calls onFirstStart() only once.
    private fun ensureInitialized() {
        if (!initialized) {
            initialized = true
            onFirstStart()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The attach flag is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        // This lets LiveData expressions in the layout update with this fragment's lifecycle.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        bindEvents()
        observeData()
    }

    override fun onPause() {
        super.onPause()
        // Any holder that is not a ResultListener is ignored.
        resultHolderRef.get()?.let { holder ->
            if (holder is ResultListener) holder.onPaused(this)
        }
        // requireActivity throws IllegalStateException when the fragment is detached, and that is
        // caught and logged.
        try {
            // The hook runs when the host activity is going away.
            if (requireActivity().isFinishing) {
                ensureInitialized()
            }
        } catch (ex: Exception) {
            Logger2.instance.logDebug(ex.toString())
        }
    }

    override fun onResume() {
        super.onResume()
        if (!resumedOnce) {
            onFirstResume()
            // The flag is set after the hook, so if onFirstResume throws, it runs again on the
            // next resume.
            resumedOnce = true
        }
        resultHolderRef.get()?.let { holder ->
            if (holder is ResultListener) holder.onResumed(this)
        }
    }

    open fun onViewModelCleared() {
        viewCache.clear()
    }

    /**
     * The first call for an id searches the view tree and stores any hit, and later calls return
     * the stored view. A miss is not stored and is searched again, and it returns null once
     * getView() is null.
     */
    open fun getCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = getView()?.findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This drops cached views that belong to the destroyed hierarchy.
        onViewModelCleared()
    }

    private fun applyWindowStyle(context: Context) {
        getWindowStyleFlag()?.let { isLight ->
            if (context is Activity) {
                StatusBarStyler.instance.setLightSystemBars(context.window, isLight)
            }
        }
    }
}
