/*
 * Base fragment that builds its data binding and view model from the two type arguments a subclass
 * supplies, then routes view-model events to a shared loading dialog. The binding is inflated in
 * onCreateView, and the view model is fetched and observed in onViewCreated. onActivityCreated
 * defers attaching the lifecycle owner to the next frame, then calls onBindingReady. Four flags
 * track resume, visibility and hint state so that onLazyLoad runs once per view, and onDestroyView
 * resets them along with the view cache.
 */
package app.ui.base4

import android.os.Bundle
import android.view.Choreographer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.common.text.StringDecryptor
import app.ui.message.ToastView
import com.Oo.o.Oo.NativeDecoder
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.components.SimpleImmersionFragment

abstract class BaseBindingFragment<T : ViewDataBinding, M : ReactiveViewModel> : SimpleImmersionFragment() {

    private var resumed = false
    private var visible = false
    /**
     * Becomes true once setUserVisibleHint has been called; from then on onResume leaves visible
     * alone, so the hint takes precedence over isHidden.
     */
    private var userVisibleHintSet = false
    private var lazyLoaded = false
    private var loadingDialog: ToastView? = null

    lateinit var binding: T
    lateinit var viewModel: M

    open fun isImmersiveEnabled(): Boolean = false
    open fun isLoadingCancelable(): Boolean = false
    open fun onInitialize() {}
    open fun onLazyLoad() {}
    open fun onBindingReady() {}
    open fun onMessageReceived(message: String) {}

    private fun scheduleBind() {
        // Posted as a Choreographer frame callback, so the lifecycle owner is set and
        // onBindingReady runs on the next display frame rather than inside onActivityCreated.
        Choreographer.getInstance().postFrameCallback { frameTimeNanos ->
            binding.lifecycleOwner = this@BaseBindingFragment
            onBindingReady()
        }
    }

    /**
     * Show the loading dialog with the given message, creating it on first use.
     */
    fun showLoading(
        message: String = StringDecryptor.decryptString(byteArrayOf(), 35)
    ) {
        // The dialog is built once from the host activity and reused by later calls;
        // requireActivity throws if the fragment is not attached.
        if (loadingDialog == null) {
            loadingDialog = ToastView(requireActivity())
        }
        loadingDialog!!.showMessage(message)
    }

    /**
     * Unlock the loading dialog, show the message, then lock it again.
     */
    fun restartLoading(message: String = NativeDecoder.decodeString(byteArrayOf(), 146)) {
        // The dialog is unlocked so the new message can be shown, and it is left locked
        // afterwards; hideLoading clears the lock before hiding.
        loadingDialog?.setLocked(false)
        showLoading(message)
        loadingDialog?.setLocked(true)
    }

    /**
     * Unlock the loading dialog, then dismiss it.
     */
    fun hideLoading() {
        loadingDialog?.setLocked(false)
        dismissLoading()
    }

    /**
     * Dismiss the loading dialog, if any.
     */
    fun dismissLoading() {
        loadingDialog?.hide()
    }

    private fun handleEvent(owner: BaseBindingFragment<*, *>, event: PrivateConstructorBase) {
        when (event) {
            IdleAction -> owner.restartLoading()
            ResetAction -> owner.hideLoading()
            is TextValue -> {
                owner.hideLoading()
                // A TextValue with null text only hides the loading dialog and passes nothing to
                // onMessageReceived.
                event.text?.let { message ->
                    owner.onMessageReceived(message)
                }
            }
        }
    }

    private fun tryLazyLoad() {
        // For example, a pager first calls setUserVisibleHint(false), so visible is false and
        // onResume does not load. A later setUserVisibleHint(true) finds resumed true and loads
        // once, and the lazyLoaded flag blocks any repeat.
        if (!lazyLoaded && visible && resumed) {
            onLazyLoad()
            lazyLoaded = true
        }
    }

    override fun initImmersionBar() {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarDarkFont(isImmersiveEnabled())
        immersionBar.keyboardEnable(true)
        immersionBar.init()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflateBinding(inflater, container)
    }

    /**
     * Creates the binding reflectively through a static method of the
     * binding class given as the first type argument.
     */
    @Suppress("UNCHECKED_CAST")
    private fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        // Only the direct superclass's type arguments are read, so the concrete fragment must
        // extend this class directly with concrete classes; index 0 is the binding class.
        val genericSuperclass = javaClass.genericSuperclass
        val type = genericSuperclass as ParameterizedType
        var root: View? = null
        try {
            val bindingClass = type.actualTypeArguments[0] as Class<*>
            // The binding's static inflate(inflater, parent, attach), taken by its parameters (its name is hidden).
            val inflateMethod = bindingClass.declaredMethods.firstOrNull {
                Modifier.isStatic(it.modifiers) && it.parameterTypes.contentEquals(arrayOf(
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.javaPrimitiveType
            )) } ?: throw NoSuchMethodException(bindingClass.name)
            // Passing false for attach leaves adding the returned root to the container up to the
            // fragment manager.
            binding = inflateMethod.invoke(null, inflater, container, false) as T
            root = binding.root
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
        // If one of the caught reflection exceptions occurs, null is returned and binding stays
        // uninitialized.
        return root
    }

    private fun observeEvents() {
        viewModel.messageDataValue.observe(viewLifecycleOwner) { event ->
            handleEvent(this@BaseBindingFragment, event)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        scheduleBind()
    }
    override fun immersionBarEnabled(): Boolean = false

    override fun onResume() {
        super.onResume()
        binding.executePendingBindings()
        resumed = true
        // Without a hint, visibility comes from isHidden, which covers fragments shown and hidden
        // through transactions.
        if (!userVisibleHintSet) {
            visible = !isHidden
        }
        tryLazyLoad()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        visible = !hidden
        tryLazyLoad()
    }

    @Suppress("DEPRECATION")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        visible = isVisibleToUser
        userVisibleHintSet = true
        tryLazyLoad()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            val genericSuperclass = javaClass.genericSuperclass
            // Index 1 is the view-model class; the provider is scoped to this fragment, so the
            // same instance survives view recreation.
            val type = (genericSuperclass as ParameterizedType).actualTypeArguments[1]
            val viewModelClass = type as Class<M>
            viewModel = ViewModelProvider(this).get(viewModelClass)
            observeEvents()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.unbind()
        binding.lifecycleOwner = null
        // Clearing lazyLoaded lets onLazyLoad run again for the next view, and clearing the cache
        // drops views from the destroyed hierarchy.
        lazyLoaded = false
        visible = false
        userVisibleHintSet = false
        resumed = false
        clearViewCache()
    }

    /**
     * Look up a view by its ID, caching the result.
     */
    open fun findViewCached(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            // Misses are not stored, so a missing ID is searched again on every call; with no view
            // attached, the result is null.
            view = this.view?.findViewById(id)
            if (view != null) viewCache[id] = view
        }
        return view
    }

    /**
     * Clear all cached views.
     * Called from [onDestroyView].
     */
    open fun clearViewCache() {
        viewCache.clear()
    }

    /** Maps view IDs to cached views. */
    open val viewCache: MutableMap<Int, View> = mutableMapOf()
}
