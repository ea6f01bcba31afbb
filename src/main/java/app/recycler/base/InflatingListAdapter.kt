package app.recycler.base

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * This extension to [ListAdapter] provides a [LayoutInflater], resolved from the [Context] passed in
 * at construct-time, so subclasses can inflate item views without creating one themselves.
 */
abstract class InflatingListAdapter<T, VH : RecyclerView.ViewHolder> :
    ListAdapter<T, VH> {
    /**
     * The inflater resolved from the construction [Context]; it may be replaced.
     */
    var inflater
            : LayoutInflater

    /**
     * Constructs a new instance of this [InflatingListAdapter] with the [DiffUtil.ItemCallback] you
     * supply, as well as the [Context] you supply to resolve [InflatingListAdapter.inflater].
     *
     * @param context  A [Context] for resolving [InflatingListAdapter.inflater].
     * @param callback A [DiffUtil.ItemCallback] to provide to this [ListAdapter] instance.
     */
    constructor(context: Context, callback: DiffUtil.ItemCallback<T>) : super(callback) {
        inflater = LayoutInflater.from(context)
    }

    /**
     * Constructs a new instance of this [InflatingListAdapter] with the [AsyncDifferConfig] you
     * supply, as well as the [Context] you supply to resolve [InflatingListAdapter.inflater].
     *
     * @param context A [Context] for resolving [InflatingListAdapter.inflater].
     * @param config  A [AsyncDifferConfig] to provide to this [ListAdapter] instance.
     */
    constructor(context: Context, config: AsyncDifferConfig<T>) : super(config) {
        inflater = LayoutInflater.from(context)
    }

    /**
     * Uses the default [ItemComparator] as the diff callback.
     *
     * @param context A [Context] for resolving [InflatingListAdapter.inflater].
     */
    constructor(context: Context) : this(
        context,
        ItemComparator<T>()
    )

    /**
     * Determines whether the underlying list contains any items or not
     *
     * @return `true` if there are NO items in the underlying list, or `false` otherwise.
     */
    val isEmpty: Boolean
        get() = itemCount == 0

    /**
     * The default [DiffUtil.ItemCallback], which compares both items and contents with `equals`.
     *
     * @param T The item type of the [InflatingListAdapter]
     */
    class ItemComparator<T> : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T & Any, newItem: T & Any): Boolean {
            return oldItem == newItem
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T & Any, newItem: T & Any): Boolean {
            return oldItem == newItem
        }
    }
}
