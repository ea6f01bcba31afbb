/*
 * Builds the pager's items from a fixed default set of five and drops any item whose width weight
 * clashes with the StateChecks probe flag. A single shared instance is created lazily on first
 * use.
 */
package app.databinding4

import app.databinding.mapper3.HomeTabService
import app.databinding.mapper4.FragmentEntryAltService
import app.databinding7.FragmentRouteService
import app.permission.flow.StateChecks
import app.router.tab.TabProvider
import app.ui.pager.PagerItem

class AdParamChecker {

    companion object {
        private val instanceLazy = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { AdParamChecker() }
        val instance: AdParamChecker by instanceLazy
    }

    private val items = mutableListOf<PagerItem>()

    /**
     * Returning true hides the item. Weight 1 is hidden while the probe is blocked and weight 2
     * while it is not. Any other weight never matches, so that item is always kept.
     */
    private fun matchesMode(item: PagerItem): Boolean {
        return (item.getWidthWeight() == 1 && StateChecks.isProbeBlocked())
                || (item.getWidthWeight() == 2 && !StateChecks.isProbeBlocked())
    }

    fun getVisibleItems(): List<PagerItem> {
        // Each call builds new item objects, so separate calls never share instances.
        return createDefaultItems().filterNot { matchesMode(it) }
    }

    fun addItem(item: PagerItem) {
        items.add(item)
    }

    fun createDefaultItems(): List<PagerItem> {
        return mutableListOf<PagerItem>().apply {
            add(TabProvider())
            add(HomeTabService())
            add(FragmentRouteService())
            add(app.mapper.FragmentRouteService())
            add(FragmentEntryAltService())
        }
    }

}
