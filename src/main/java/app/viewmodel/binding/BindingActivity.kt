/*
 * Inflates a data-binding layout as the content view in onCreate, binds it to this activity's
 * lifecycle, and builds the view model lazily; onDestroy unbinds and clears the lifecycle owner.
 */
package app.viewmodel.binding

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.viewmodel.BaseActivity
import app.viewmodel.CoroutineViewModel

abstract class BindingActivity<T : ViewDataBinding, VM : CoroutineViewModel> : BaseActivity() {

    /**
     * createViewModel runs once, on the first read of viewModel.
     */
    private val viewModelLazy = lazy {
        createViewModel()
    }
    abstract fun getLayoutId(): Int
    abstract fun createViewModel(): VM

    /**
     * Assigned in onCreate; reading it earlier throws.
     */
    lateinit var binding: T
    val viewModel: VM
        get() = viewModelLazy.value

    override fun onDestroy() {
        super.onDestroy()
        binding.unbind()
        binding.lifecycleOwner = null
    }

    override fun onCreate() {
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        binding.lifecycleOwner = this
    }
}
