/*
 * Binds each NamePair to a two-text row: the first value as the subtitle text, the second as the
 * title.
 */
package app.ui.home

import app.ui.base.ItemBaseAdapter
import app.databinding3.TextPairBinding
import app.pair.NamePair
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.rkwh.ztztzs.R

class ItemAdapter : ItemBaseAdapter<NamePair, BaseDataBindingHolder<TextPairBinding>>(R.layout.wnq) {

    override fun convert(holder: BaseDataBindingHolder<TextPairBinding>, item: NamePair) {
        // Skipped when the holder has no data binding.
        holder.dataBinding?.apply {
            subtitleText.text = item.first.toString()
            titleText.text = item.second
        }
    }
}
