package app.assets.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AssetListBinding

/** A debug-panel page opened from InfoFragment; no file tells its rows, so it lists none. */
class RemoteStateFragment : RecyclerListFragment() {
    private lateinit var binding: AssetListBinding

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        binding = AssetListBinding.inflate(inflater, container, false)
        return binding
    }

    override fun getRecyclerView(): RecyclerView = binding.recyclerView

    override suspend fun loadItems(): ArrayList<ListItem> = ArrayList()

    companion object {
        @JvmStatic
        fun newInstance() = RemoteStateFragment().apply { arguments = Bundle() }
    }
}
