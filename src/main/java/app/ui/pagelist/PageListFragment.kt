package app.ui.pagelist

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.text.StringDecryptor
import app.ui.base2.BaseBindingFragment
import app.databinding3.RecyclerCustomBinding
import app.ui.home.ItemAdapter
import app.main.feature.ui.viewmodel.PageListViewModel
import app.storage.cache.MemoryCache
import app.pair.NamePair
import com.rkwh.ztztzs.R
import com.Oo.o.Oo.NativeDecoder

class PageListFragment : BaseBindingFragment<RecyclerCustomBinding, PageListViewModel>(R.layout.xms) {

    val adapter = ItemAdapter()

    override fun createViewModel(): PageListViewModel = ViewModelProvider(this).get(PageListViewModel::class.java)

    override fun initViews() {
        val viewBinding = this.binding
        val customView = viewBinding.customView

        customView.setTitle(StringDecryptor.decrypt(byteArrayOf(), 146))
        customView.setTitleSize(16f)
        customView.setOnBackClick { requireActivity().finish() }

        val cache = MemoryCache.getInstance()

        viewBinding.recyclerView.layoutManager = LinearLayoutManager(customView.context)
        viewBinding.recyclerView.adapter = adapter

        // The cached value is only used when it is a list
        val data = cache.get(StringDecryptor.decrypt(byteArrayOf(), 192)) as? List<Any>
        adapter.setList(data as List<NamePair>?)
    }

    companion object {
        // Runs once when the class is loaded
        init {
            NativeDecoder.decode(byteArrayOf(), 145)
        }
    }
}
