/*
 * Shows a cached fragment inside this fragment's root layout. The view model is shared at activity
 * scope, and initViews does nothing. On the first resume, the fragment restored from FragmentCache
 * is placed through the child fragment manager.
 */
package app.mapper

import androidx.lifecycle.ViewModelProvider
import app.runtime.FragmentUtils
import app.core.ui.viewmodel.DetailViewModel
import app.ui.base2.BaseBindingFragment
import app.fragment.restore.FragmentCache
import app.ui.binding.layout2.BaseLayoutBinding
import com.rkwh.ztztzs.R
import com.Oo.o.Oo.NativeDecoder

class ContainerFragment : BaseBindingFragment<BaseLayoutBinding, DetailViewModel>(R.layout.p1c) {
    /**
     * Scoping to requireActivity gives every fragment in the same activity the same
     * DetailViewModel instance.
     */
    override fun createViewModel(): DetailViewModel = ViewModelProvider(requireActivity()).get(DetailViewModel::class.java)

    override fun initViews() {}

    override fun onFirstResume() {
        val viewBinding = binding
        val detailFragment = FragmentCache.restoreFragment(NativeDecoder.decodeString(byteArrayOf(), 196))
            ?: return
        FragmentUtils.replaceFragment(
            childFragmentManager,
            viewBinding.rootLayout.id,
            detailFragment
        )
    }
}
