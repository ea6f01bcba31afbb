/*
 * Shows the first two items of the page list in a recycler, selects the default entry again
 * whenever HistoryRepository's formatter id changes, and on a title tap caches the full item list
 * in MemoryCache before navigating. Observers are bound to the view lifecycle, so they stop with
 * the view.
 */
package app.ui.home

import app.common.text.StringDecryptor
import com.Oo.o.Oo.NativeDecoder
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.data.repository.HistoryRepository
import app.databinding3.RecyclerTextBinding
import app.logging.Logger2.logVerboseLegacy
import app.pair.NamePair
import app.storage.cache.MemoryCache
import app.ui.base2.BaseBindingFragment
import app.main.feature.ui.viewmodel.PageListViewModel
import app.ui.util.navigate
import app.ui.util.setSafeClickListener
import com.rkwh.ztztzs.R

class HomeFragment : BaseBindingFragment<RecyclerTextBinding, PageListViewModel>(R.layout.ac8) {

    /**
     * Lazy, so one adapter instance is reused each time initViews runs for this fragment.
     */
    private val adapter by lazy { ItemAdapter() }

    override fun createViewModel(): PageListViewModel {
        return ViewModelProvider(this).get(PageListViewModel::class.java)
    }

    override fun initViews() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter

        binding.titleView.setSafeClickListener {
            // The full list, not only the two rows shown, is cached before navigation.
            MemoryCache.getInstance().put(StringDecryptor.decrypt(byteArrayOf(), 0), viewModel.items)
            requireActivity().navigate(StringDecryptor.decrypt(byteArrayOf(), 80))
        }

        HistoryRepository.instance.formatterLiveData.observe(viewLifecycleOwner) { id ->
            viewModel.selectDefaultEntry(id)
        }

        viewModel.itemsLiveData.observe(viewLifecycleOwner) { items ->
            updateItems(items).also { logVerboseLegacy(StringDecryptor.decrypt(byteArrayOf(), 189), NativeDecoder.decode(byteArrayOf(), 154) + items) }
        }
    }

    // Shows at most the first two entries
    private fun updateItems(items: List<NamePair>) {
        // For example, five items display items 0 and 1; two or fewer are shown as given.
        val displayItems = if (items.size > 2) {
            items.subList(0, 2)
        } else {
            items
        }
        adapter.setList(displayItems)
    }
}
