/*
 * Binds each PageItem in a list to a row layout by copying its icon resource, title and
 * description into the row's data binding. A row without a binding is left unchanged.
 */
package app.detail.page

import app.detail.page.databinding.ActivityHost
import app.ui.base.ItemBaseAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.rkwh.ztztzs.R

class PageAdapter : ItemBaseAdapter<PageItem, BaseDataBindingHolder<ActivityHost>>(R.layout.pv1) {
    override fun convert(holder: BaseDataBindingHolder<ActivityHost>, item: PageItem) {
        holder.dataBinding?.apply {
            icon.setImageResource(item.pageIconRes)
            title.setText(item.info.title)
            description.setText(item.info.description)
        }
    }
}
