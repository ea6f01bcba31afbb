package app.assets.picker

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.result.DialogResultSource
import app.dialog.result.ZeroResultDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.lifecycleScope
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.launch

/**
 * A debug-panel page: a dialog whose RecyclerView lists rows (title + a text loaded asynchronously);
 * a tap on a row goes to the row's onItemClick.
 */
abstract class RecyclerListFragment : AppCompatDialogFragment() {

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding

    abstract fun getRecyclerView(): RecyclerView

    abstract suspend fun loadItems(): ArrayList<ListItem>

    private var presenter: DialogResultSource<Int>? = null

    fun showForResult(manager: FragmentManager, tag: String?): Observable<Int> {
        val source = presenter ?: ZeroResultDialog(this).also { presenter = it }
        return source.show(manager, tag, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        createBinding(inflater, container).also { it.lifecycleOwner = this }.root

    open fun getCachedView(id: Int): View? = view?.findViewById(id)

    open fun clearViewCache() {}

    fun addItem(list: ArrayList<ListItem>, item: ListItem) {
        item.host = this
        list.add(item)
    }

    @JvmName("addItemTo")
    fun ArrayList<ListItem>.addItem(item: ListItem) = addItem(this, item)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val recyclerView = getRecyclerView()
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        lifecycleScope.launch {
            val items = loadItems()
            for (item in items) item.load()
            recyclerView.adapter = ItemsAdapter(items)
        }
    }

    /** A row: its title and the text shown under it. */
    abstract class ListItem(val title: CharSequence) {
        internal var host: RecyclerListFragment? = null
        var text: CharSequence = ""

        fun requireContext(): Context = host!!.requireContext()

        open suspend fun load() {}

        open fun onItemClick(context: Context?, pos: Int) {}
    }

    /** A row whose text comes from loadText(). */
    abstract class AsyncListItem(title: CharSequence) : ListItem(title) {
        abstract suspend fun loadText(): CharSequence

        override suspend fun load() {
            text = loadText()
        }
    }

    private class ItemsAdapter(private val items: List<ListItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            (holder.itemView as TextView).text = "${item.title}\n${item.text}"
            holder.itemView.setOnClickListener { item.onItemClick(it.context, holder.bindingAdapterPosition) }
        }

        override fun getItemCount(): Int = items.size
    }
}
