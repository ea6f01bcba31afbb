package app.ui.home

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.data.repository.HistoryRepository
import app.databinding3.RecyclerTextBinding
import app.logging.logVerboseLegacy
import app.pair.NamePair
import app.storage.cache.MemoryCache
import app.ui.base2.BaseBindingFragment
import app.main.feature.ui.viewmodel.PageListViewModel
import app.ui.util.navigate
import app.ui.util.setSafeClickListener
import com.Oo.o.Oo.O
import com.rkwh.ztztzs.R
import app.common.text.o0O0oo

class HomeFragment : BaseBindingFragment<RecyclerTextBinding, PageListViewModel>(R.layout.ac8) {

    private val adapter by lazy { ItemAdapter() }

    override fun createViewModel(): PageListViewModel {
        return ViewModelProvider(this).get(PageListViewModel::class.java)
    }

    override fun initViews() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter

        binding.titleView.setSafeClickListener {
            MemoryCache.instance.put(o0O0oo.o0O0oo(byteArrayOf(), 0), viewModel.items)
            requireActivity().navigate(o0O0oo.o0O0oo(byteArrayOf(), 80))
        }

        HistoryRepository.instance.formatterLiveData.observe(viewLifecycleOwner) { id ->
            viewModel.selectDefaultEntry(id)
        }

        viewModel.itemsLiveData.observe(viewLifecycleOwner) { items ->
            updateItems(items).also { logVerboseLegacy(o0O0oo.o0O0oo(byteArrayOf(), 189), O.o0O0oo(byteArrayOf(), 154) + items) }
        }
    }

    // Shows at most the first two entries
    private fun updateItems(items: List<NamePair>) {
        val displayItems = if (items.size > 2) {
            items.subList(0, 2)
        } else {
            items
        }
        adapter.submitItems(displayItems)
    }
}
