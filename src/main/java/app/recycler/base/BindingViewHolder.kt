package app.recycler.base

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * A [RecyclerView.ViewHolder] backed by a [ViewDataBinding]. The binding's root view becomes the
 * item view. Subclasses implement [bind] to put the data into the [binding].
 */
abstract class BindingViewHolder<Data : Any, Binding : ViewDataBinding>(
    /**
     * The binding associated with this `ViewHolder`.
     */
    val binding: Binding
) : RecyclerView.ViewHolder(binding.root), ItemBinder<Data> {

    open val context: Context
        /**
         * Resolves the [Context] of [itemView].
         */
        get() =  itemView.context

    abstract override fun bind(data: Data, position: Int)
}
