package app.recycler.base

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView

/**
 * Base adapter that displays an underlying mutable list and notifies the adapter of each change made
 * through it. Subclasses implement [RecyclerView.Adapter.onCreateViewHolder] and
 * [RecyclerView.Adapter.onBindViewHolder].
 *
 * @param Holder The view holder type
 * @param T The type of object represented by each list item
 */
abstract class MutableListAdapter<Holder : RecyclerView.ViewHolder, T>(
    /**
     * The [Context] passed to this adapter at construction.
     */ val context: Context, items: MutableList<T>?
) : RecyclerView.Adapter<Holder>(), MutableItemList<T> {
    /**
     * The items this adapter represents; `null` until a list is set.
     */
    private var items: MutableList<T>?

    /**
     * A [LayoutInflater] resolved from [context], for inflating item views; it may be replaced.
     */
    var inflater: LayoutInflater

    init {
        this.items = items
        inflater = LayoutInflater.from(context)
    }

    /**
     * Returns the underlying list, or `null` if none is set.
     */
    fun getItems(): List<T>? {
        return items
    }

    fun getItem(index: Int): T? {
        return if (items != null && index >= 0 && index < items!!.size) {
            items!!.get(index)
        } else null
    }

    /**
     * A simple implementation for mapping the underlying list attribute to the [RecyclerView.Adapter.getItemCount] requirements.
     */
    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun insertAll(index: Int, list: List<T>) {
        var index = index
        if (items != null) {
            if (index >= items!!.size) {
                index = items!!.size
                items!!.addAll(list)
            } else {
                items!!.addAll(index, list)
            }
            notifyItemRangeInserted(index, list.size)
        } else {
            items = list.toMutableList()
            notifyItemRangeInserted(0, items!!.size)
        }
    }

    override fun appendAll(list: List<T>) {
        if (items != null) {
            val end = items!!.size
            items!!.addAll(list)
            notifyItemRangeInserted(end, list.size)
        } else {
            items = list.toMutableList()
            notifyItemRangeInserted(0, items!!.size)
        }
    }

    fun insertAt(index: Int, list: List<T>) {
        if (items != null) {
            val size = items!!.size
            items!!.addAll(index, list)
            notifyItemRangeInserted(index, list.size)
        } else {
            items = list.toMutableList()
            notifyItemRangeInserted(0, items!!.size)
        }
    }

    override fun insert(index: Int, o: T) {
        if (items != null) items!!.add(index, o) else items = mutableListOf(o)
        notifyItemInserted(index)
    }

    override fun append(o: T) {
        if (items != null) {
            items!!.add(o)
            notifyItemInserted(items!!.size - 1)
        } else {
            items = mutableListOf(o)
            notifyItemInserted(0)
        }
    }

    override fun clear() {
        if (items != null) items!!.clear()
        notifyDataSetChanged()
    }

    /**
     * Determines whether the underlying list contains any items or not
     *
     * @return `true` if there are NO items in the underlying list, or `false` otherwise.
     */
    val isEmpty: Boolean
        get() = itemCount == 0

    override fun setItems(items: MutableList<T>?) {
        if (this.items != items) {
            if (this.items != null) this.items!!.clear()
            this.items = null
            this.items = items
        }
        notifyDataSetChanged()
    }

    override fun remove(o: T): T {
        if (items != null) {
            val index = items!!.indexOf(o)
            if (index >= 0) {
                items!!.removeAt(index)
                notifyItemRemoved(index)
            }
        }
        return o
    }

    override fun remove(index: Int): T? {
        if (items != null && index >= 0 && index < items!!.size) {
            val o = items!![index]
            items!!.removeAt(index)
            notifyItemRemoved(index)
            return o
        }
        return null
    }
}
