/*
 * Binds TextItem rows into a data-binding list adapter. Each holder wraps the inflated view, and
 * convert sets the text view's size in scaled pixels and its string from the item.
 */
package app.ui.text

import android.util.TypedValue
import android.view.View
import app.databinding.layout4.ImageTextLayoutBinding
import app.ui.base.ItemBaseAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.rkwh.ztztzs.R

class ItemTextAdapter : ItemBaseAdapter<TextItem, BaseDataBindingHolder<ImageTextLayoutBinding>>(R.layout.m_l) {
    override fun onCreateViewHolder(itemView: View): BaseDataBindingHolder<ImageTextLayoutBinding> {
        return BaseDataBindingHolder(itemView)
    }

    override fun convert(holder: BaseDataBindingHolder<ImageTextLayoutBinding>, item: TextItem) {
        // A null binding leaves the row untouched.
        holder.dataBinding?.run {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.size)
            textView.text = item.text
        }
    }
}
