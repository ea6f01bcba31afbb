package app.ui.fragment.loader

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.databinding6.ui.AdManager
import app.device.system.FragmentNavigator
import app.device.system.LogUtil
import app.network.model2.ApiResponse
import app.ui.base.BaseBindingFragment
import com.Oo.o.Oo.NativeDecoder

/**
 * Base fragment responsible for loading and displaying a secondary fragment
 * inside its own container.
 *
 * This class handles:
 * - Loading the fragment using [FragmentLoaderViewModel].
 * - Displaying loading/success/error states internally.
 * - An optional placeholder view controlled by [isPlaceholderEnabled].
 */
abstract class BaseViewBindingFragment : BaseBindingFragment<AdManager>() {

    // --------------------------------------------------------------------
    // ViewModel
    // --------------------------------------------------------------------

    /**
     * ViewModel used to asynchronously load the fragment to be displayed.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity())[FragmentLoaderViewModel::class.java]
    }

    // --------------------------------------------------------------------
    // Lifecycle
    // --------------------------------------------------------------------

    /**
     * Called once the fragment is ready.
     * Initiates the fragment loading process.
     */
    override fun onReady() {
        super.onReady()
        loadContent()
    }

    /**
     * Creates the binding for this fragment.
     *
     * The placeholder view is shown only if the subclass enables it.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): AdManager {
        val binding = AdManager.inflate(inflater, container, false)

        // Show the placeholder only if requested by the derived class
        if (isPlaceholderEnabled()) {
            binding.placeholderView.visibility = View.VISIBLE
        } else {
            binding.placeholderView.visibility = View.GONE
        }

        return binding
    }

    // --------------------------------------------------------------------
    // Abstract / open methods
    // --------------------------------------------------------------------

    /**
     * Returns the logical page name used by the loader to fetch
     * the corresponding fragment.
     */
    abstract override fun getPageName(): String

    /**
     * Determines whether the placeholder view should be shown.
     *
     * Default: `false`
     * Override to enable it in subclasses.
     */
    open fun isPlaceholderEnabled(): Boolean = false

    // --------------------------------------------------------------------
    // Internal logic
    // --------------------------------------------------------------------

    /**
     * Triggers the async loading of the target fragment.
     */
    private fun loadContent() {
        LogUtil.warning(
            NativeDecoder.decode(byteArrayOf(), 254),
            NativeDecoder.decode(byteArrayOf(), 244) + getPageName()
        )
        showLoading()
        viewModel.loadFragment(requireActivity(), getPageName(), ::onResult)
    }

    /**
     * Handles the result of the fragment loading request.
     *
     * @param result The API response containing the fragment or an error.
     */
    private fun onResult(result: ApiResponse<Fragment>) {
        val fragment = result.data

        if (fragment != null) {
            // Fragment loaded successfully
            hideLoading()
            FragmentNavigator.show(
                childFragmentManager,
                fragment,
                binding.container.id
            )
        } else {
            // Something failed while loading the fragment
            showLoading()
            binding.contentView.visibility = View.GONE
            binding.errorText.text = result.message ?: ""
        }
    }

    // --------------------------------------------------------------------
    // UI helpers
    // --------------------------------------------------------------------

    private fun showLoading() {
        binding.loadingView.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        binding.loadingView.visibility = View.GONE
    }

    companion object {
        @JvmField
        val TAG: String = NativeDecoder.decode(byteArrayOf(), 103)
    }
}
