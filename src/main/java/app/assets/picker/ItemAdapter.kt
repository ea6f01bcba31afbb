/*
 * Binds WorkItem entries to RecyclerView rows through BaseItemAdapter: onCreateViewHolder inflates
 * layout l6b, and onBindViewHolder shows only the item's time text.
 */
package app.assets.picker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.work.WorkItem
import app.ui.grid.BaseItemAdapter
import com.rkwh.ztztzs.R

class ItemAdapter : BaseItemAdapter<WorkItem, ItemAdapter.ItemViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder =
        ItemViewHolder(inflater.inflate(R.layout.l6b, parent, false))

    override fun onBindViewHolder( holder: ItemViewHolder, item: WorkItem) {
        holder.textView.text = item.time
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up once per holder, so each later bind reuses this view instead of searching the
         * row again.
         */
        val textView: TextView = view.findViewById(R.id.mnk)
    }
}
