/*
 * Reports page-view analytics for a tabbed pager screen. When the view is created, it sends one
 * event, whose name depends on whether the SDK reports the app in the foreground, and then
 * registers this fragment as the content view's tab listener. EventDispatcher page timing is
 * opened by tab title in onTabsLoaded and onTabSelected, and closed in onTabUnselected and
 * onDestroy. Views looked up by id are cached per view and dropped when the view is destroyed.
 */
package app.databinding5

import android.os.Bundle
import android.view.View
import analytics.sdk.core.EventDispatcher
import app.binding.dependency.EventTracker
import app.binding.dependency.SdkInitializer
import app.common.text.StringDecryptor
import app.databinding.item.ContainerBindingBase
import app.lifecycle.loader.DefaultLogger
import app.lifecycle.tracking.LifecycleTracker
import app.ui.base4.BaseBindingFragment
import app.ui.base4.ReactiveViewModel
import app.ui.pager.PagerItem
import com.Oo.o.Oo.NativeDecoder
import com.app.provider.TabbedPagerView

class TabFragment : BaseBindingFragment<ContainerBindingBase, ReactiveViewModel>(), TabbedPagerView.OnTabChangeListener {
    private fun reportSessionState() {
        if (SdkInitializer.instance.isForeground()) EventTracker.trackEvent2(
            eventName = NativeDecoder.decodeString(byteArrayOf(), 241), params = mapOf(
                NativeDecoder.decodeString(byteArrayOf(), 93) to StringDecryptor.decryptString(
                    byteArrayOf(),
                    38
                )
            )
        )
        else EventTracker.trackEvent2(
            eventName = NativeDecoder.decodeString(byteArrayOf(), 83), params = mapOf(
                NativeDecoder.decodeString(byteArrayOf(), 203) to NativeDecoder.decodeString(
                    byteArrayOf(),
                    70
                )
            )
        )
    }

    override fun onTabSelected(
        position: Int,
        item: PagerItem,
    ) {
        // Starts page timing under this tab's title, and onTabUnselected ends it with the same
        // title, so titles must match for the pair to line up.
        EventDispatcher.getInstance().onPageStart(item.title)
        EventTracker.trackEvent2(
            eventName = NativeDecoder.decodeString(byteArrayOf(), 226),
            params = mapOf(StringDecryptor.decryptString(byteArrayOf(), 34) to item.title)
        )
        // Chooses which LifecycleTracker call records this fragment, depending on whether a named
        // setting is enabled; each branch passes a new DefaultLogger.
        if (
            LifecycleTracker.getLazy()
                .isEnabled(StringDecryptor.decryptString(byteArrayOf(), 87))
        ) {
            LifecycleTracker.getLazy().trackSimple(
                this,
                NativeDecoder.decodeString(byteArrayOf(), 119),
                DefaultLogger()
            )
        } else {
            LifecycleTracker.getLazy().trackState(
                this,
                StringDecryptor.decryptString(byteArrayOf(), 66),
                DefaultLogger()
            )
        }
    }

    override fun onTabUnselected(
        position: Int,
        item: PagerItem,
    ) {
        EventDispatcher.getInstance().onPageEnd(item.title)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the page for whichever tab is current at destruction, matching the start made by
        // onTabsLoaded or the last selection.
        EventDispatcher.getInstance().onPageEnd(
            binding.contentView.currentTab.title
        )
    }


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Sends the session event before the tab listener is bound, so it comes ahead of any tab
        // callbacks.
        reportSessionState()
        binding.contentView.bindTabListener(this)
    }

    override fun onTabReselected(
        position: Int,
        item: PagerItem,
    ) {
    }

    override fun onTabsLoaded() {
        // Opens the page for the tab that is current once the tabs load, so the first visible tab
        // is timed before any selection change.
        EventDispatcher.getInstance()
            .onPageStart(binding.contentView.currentTab.title)
    }


    // ذاكرة التخزين المؤقت لعناصر الواجهة
    override val viewCache = mutableMapOf<Int, View>()

    // يبحث عن العنصر ويخزّنه فقط عند العثور عليه
    override fun findViewCached(id: Int): View? {
        viewCache[id]?.let { return it }
        // Returns null when the fragment has no view, for example after onDestroyView, and nothing
        // is cached in that case.
        val found = view?.findViewById<View>(id) ?: return null
        viewCache[id] = found
        return found
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptying the cache here drops references to the destroyed views, so a recreated view is
        // looked up fresh.
        clearViewCache()
    }
}
