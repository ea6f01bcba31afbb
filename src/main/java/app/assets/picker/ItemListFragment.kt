package app.assets.picker

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.about.AboutItems
import app.ui.binding.AssetListBinding
import com.Oo.o.Oo.NativeDecoder

class ItemListFragment : RecyclerListFragment() {
    class ListItem(private val context:Context,val key: String, val value: String) : AsyncListItem(key) {
        override suspend fun loadText(): CharSequence {
            return value
        }
    }

    private lateinit var binding: AssetListBinding

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        binding = AssetListBinding.inflate(inflater, container, false)
        return binding
    }

    override fun getRecyclerView(): RecyclerView = binding.recyclerView

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.setTitle(
            NativeDecoder.decodeString(byteArrayOf(), 234) 
        )
    }

    override suspend fun loadItems(): ArrayList<RecyclerListFragment.ListItem> {
        val items = ArrayList<RecyclerListFragment.ListItem>()

        // 从 AboutItems 获取键值对
        AboutItems.getAboutItems(requireContext()).forEach { (key, value) ->
            addItem(items, ListItem( requireContext(),key, value))
        }

        return items
    }
    val viewCache: MutableMap<Int, View> = LinkedHashMap()
    
    override fun getCachedView(id: Int): View? {
        var cached = viewCache[id]
        if (cached == null) {
            cached = view?.findViewById<View>(id) ?: return null
            viewCache[id] = cached
        }
        return cached
    }
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun clearViewCache() {
        viewCache.clear()
    }
    companion object {
         val argKey =NativeDecoder.decodeString(byteArrayOf(), 105) 
        
        @JvmStatic
        fun newInstance() = ItemListFragment().apply {
            arguments = Bundle().apply {
            }
        }
    }
}
