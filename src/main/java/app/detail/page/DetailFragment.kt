/*
 * Shows one PageItem's icon and description on a detail page, and closes the host activity when no
 * item is available. initViews takes the item out of the shared MemoryCache under a decrypted key,
 * so a caller must store a PageItem there before this fragment starts. onFirstResume then binds
 * the item to the views. The toolbar's back button also finishes the activity.
 */
package app.detail.page

import androidx.lifecycle.ViewModelProvider
import app.common.text.StringDecryptor
import app.storage.cache.MemoryCache
import app.ui.base2.BaseBindingFragment
import app.core.ui.viewmodel.DetailViewModel
import app.detail.page.databinding.DetailBinding
import com.rkwh.ztztzs.R

class DetailFragment : BaseBindingFragment<DetailBinding, DetailViewModel>(R.layout.ver) {
    /**
     * Stays null if the cache has no entry under the key or the entry is not a PageItem.
     */
    private var item: PageItem? = null

    override fun createViewModel(): DetailViewModel {
        return ViewModelProvider(this).get(
            DetailViewModel::class.java
        )
    }

    override fun initViews() {
        // The item is handed over through the in-memory cache
        item = MemoryCache.getInstance().get(StringDecryptor.decrypt(byteArrayOf(), 203)) as? PageItem
    }

    override fun onFirstResume() {
        super.onFirstResume()
        if (item != null) {
            binding.icon.setImageResource(item!!.pageIconRes)
            binding.description.setText(item!!.info.description)
        } else {
            requireActivity().finish()
        }
    }

    override fun bindEvents() {
        super.bindEvents()
        binding.toolbar.apply {
            setOnBackClick {
                requireActivity().finish()
            }
            setBackIcon(R.drawable.qui)
        }
    }
    override fun getWindowStyleFlag(): Boolean {
        return true
    }

    companion object {
        @JvmField
        val ARG_KEY_PRIMARY: String = StringDecryptor.decrypt(byteArrayOf(), 128)

        @JvmField
        val ARG_KEY_SECONDARY: String = StringDecryptor.decrypt(byteArrayOf(), 1)
    }
}
