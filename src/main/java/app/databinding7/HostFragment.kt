package app.databinding7

import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.runtime.FragmentUtils
import app.ui.base2.BaseBindingFragment
import app.fragment.restore.FragmentCache
import app.core.ui.viewmodel.DetailViewModel
import app.binding.layout.CgLayoutBinding
import com.rkwh.ztztzs.R
import com.Oo.o.Oo.NativeDecoder

class HostFragment : BaseBindingFragment<CgLayoutBinding, DetailViewModel>(R.layout.cg_) {

    override fun createViewModel(): DetailViewModel {
        return ViewModelProvider(this).get(DetailViewModel::class.java)
    }

    override fun initViews() {

    }

    override fun onFirstResume() {
        // Puts the restored fragment, if there is one, into the container
        FragmentCache.restoreFragment(NativeDecoder.decodeString(byteArrayOf(),234))?.let {
            FragmentUtils.replaceFragment(childFragmentManager,binding.container.id,it)
        }
    }

    override val viewCache = mutableMapOf<Int, View>()

    // Looks views up by id once and keeps them until the view is destroyed
    override fun getCachedView(id: Int): View? {
        return viewCache.getOrPut(id) {
            view?.findViewById(id) ?: return null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache.clear()
    }

}
