package app.ui.base

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** Base of the app's list adapters: a quick adapter over one item layout, whose holder a subclass may build. */
abstract class ItemBaseAdapter<T, VH : BaseViewHolder>(layoutResId: Int) : BaseQuickAdapter<T, VH>(layoutResId) {

    open fun onCreateViewHolder(itemView: View): VH = super.createBaseViewHolder(itemView)

    override fun createBaseViewHolder(view: View): VH = onCreateViewHolder(view)
}
