/*
 * Supplies fragments for a ViewPager2 from a replaceable list of PagerItem entries. update swaps
 * the whole list and refreshes every page. createFragment reuses an item's existing fragment if it
 * has one, and otherwise asks the item to create one.
 */
package app.tab.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.pager.PagerItem

class TabFragmentAdapter(manager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(manager, lifecycle) {
    private val items = mutableListOf<PagerItem>()
    override fun getItemCount(): Int {
        return items.size
    }

    override fun createFragment(position: Int): Fragment {
        return items[position].fragment ?: items[position].createFragment()
    }

    fun update(list: List<PagerItem>?) {
        items.clear()
        // A null or empty input leaves the adapter with zero pages.
        if (!list.isNullOrEmpty()) items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Returns the live backing list, so it reflects later update calls.
     */
    val list: List<PagerItem>
        get() = items
}
