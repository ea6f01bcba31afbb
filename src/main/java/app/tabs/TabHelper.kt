/*
 * Builds and tracks the fragments behind a tabbed screen. createTabObservable turns a configured
 * tab into an Observable<Fragment> according to its type, and loadTabs fills in each selectable
 * TabItem's fragment ahead of time. filterLoaded then keeps only the tabs that are ready. findTab
 * maps a type to a TabLayout tab by the type's position in the tabs list, so the update methods
 * assume that list is in the same order as the layout's tabs. The two broadcast methods send a
 * type along with its progress or state to in-process receivers.
 */
package app.tabs

import ads.config.TabConfig
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.analytics.model.ConfigStore
import app.binding.dependency.SdkInitializer
import app.common.text.StringDecryptor
import app.databinding5.FragmentProvider
import app.fragment.registry.RouteFragmentSource
import app.fragment.tab.TabItem
import app.ui.base.BaseActivity
import com.Oo.o.Oo.NativeDecoder
import com.google.android.material.tabs.TabLayout
import io.reactivex.rxjava3.core.Observable
import app.logging.Logger2
import ui.listener.ProgressListener

object TabHelper {

    /**
     * Computed once, when the object is first accessed.
     */
    val tagKey: String = StringDecryptor.decrypt(byteArrayOf(), 16)
    fun createTabObservable(
        mainActivity: FragmentActivity,
        tabItem: TabConfig.TabItem,
        ifFocused: Boolean = true
    ): Observable<Fragment> {
        // Branches are checked in order against two decoded type values; an unknown type ends in
        // an error emission, not a thrown exception, so subscribers must handle onError.
        return when {
            tabItem.type == NativeDecoder.decode(byteArrayOf(), 245)  -> {
                // While the SDK reports being in the foreground, this type yields an error instead
                // of fragments.
                if (SdkInitializer.instance.isForeground()) {
                    Observable.error(IllegalStateException(StringDecryptor.decrypt(byteArrayOf(), 37)))
                } else {
                    val fragments = RouteFragmentSource(tabItem, mainActivity, ifFocused, false).fragments
                    fragments
                }
            }

            tabItem.type == NativeDecoder.decode(byteArrayOf(), 200)  -> {
                if (mainActivity is BaseActivity) {
                    // fromCallable defers resolveFragment until subscription, so nothing is
                    // resolved if no one subscribes.
                    Observable.fromCallable { FragmentProvider.INSTANCE.resolveFragment() }
                } else {
                    Observable.error(IllegalStateException(StringDecryptor.decrypt(byteArrayOf(), 23)))
                }
            }

            else -> Observable.error(IllegalStateException(NativeDecoder.decode(byteArrayOf(), 24)))
        }
    }

    private fun findFirstByType(list: List<TabItem>, targetType: Int): TabItem? {
        return list.find { it.type == targetType }
    }

    /**
     * Returns the first matching index, so with duplicate types the earlier tab wins; returns -1
     * when there is no match.
     */
    private fun indexOfType(list: List<TabItem>, target: Int): Int {
        for (i in list.indices) {
            val item = list[i]
            if (item.type == target) {
                return i
            }
        }
        return -1
    }

    /**
     * Tabs that cannot be selected and tabs that already hold a fragment are skipped, so repeated
     * calls only retry tabs still missing one.
     */
    fun loadTabs(tabs: List<TabItem>) {
        Logger2.logWarningLegacy(NativeDecoder.decode(byteArrayOf(), 236), StringDecryptor.decrypt(byteArrayOf(), 188))

        for (tab in tabs) {
            if (!tab.canSelect()) {
                Logger2.logWarningLegacy(StringDecryptor.decrypt(byteArrayOf(), 196), NativeDecoder.decode(byteArrayOf(), 188) + tab.title + NativeDecoder.decode(byteArrayOf(), 50))
                continue
            }

            if (tab.fragment != null) {
                continue
            }

            var frag: Fragment? = null

            try {
                frag = tab.createFragment()
                if (frag == null) {
                    // The fallback waits on the first emission of observeState, blocking the
                    // calling thread; an empty completion makes blockingFirst throw, which the
                    // catch below absorbs.
                    val observable = tab.observeState()
                    if (observable != null) {
                        frag = observable.blockingFirst()
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }

            // Stores null on failure, leaving the tab eligible for the next loadTabs pass.
            tab.fragment = frag
        }
        Logger2.logWarningLegacy(NativeDecoder.decode(byteArrayOf(), 140), StringDecryptor.decrypt(byteArrayOf(), 54))
    }
    fun filterLoaded(tabs: List<TabItem>): List<TabItem> {
        // Returns a new list that keeps the input order.
        return tabs.filterTo(mutableListOf()) { it.canSelect() && it.fragment != null }
    }

    fun findPageByType(type: String): TabConfig.TabItem? {
        return findPageByTypeIn(getTabPages(), type)
    }

    /** The four tab pages of the current config, each null when missing. */
    fun getTabPages(): List<TabConfig.TabItem?> {
        // Index 0 to 3 hold tab1 to tab4; each entry is null when configSource or mainCtrl is
        // absent.
        val pages = mutableListOf<TabConfig.TabItem?>()
        val store = ConfigStore
        pages.add(store.configSource?.mainCtrl?.tab1)
        pages.add(store.configSource?.mainCtrl?.tab2)
        pages.add(store.configSource?.mainCtrl?.tab3)
        pages.add(store.configSource?.mainCtrl?.tab4)
        return pages
    }

    fun updateTabState(tabLayout: TabLayout, tabs: List<TabItem>, targetType: Int, state: Int) {
        val tab = findTab(tabLayout, tabs, targetType)
        if (tab == null) {
            Logger2.logWarningLegacy(StringDecryptor.decrypt(byteArrayOf(), 76), NativeDecoder.decode(byteArrayOf(), 131) + targetType)
            return
        }

        val view = tab.customView
        // Custom views that are not a ProgressListener are left unchanged.
        if (view is ProgressListener) {
            view.setProgress(state)
        }
    }

    fun updateTabView(tabLayout: TabLayout, tabs: List<TabItem>, targetType: Int, progress: Boolean) {
        val tab = findTab(tabLayout, tabs, targetType)
        if (tab == null) {
            Logger2.logWarningLegacy(NativeDecoder.decode(byteArrayOf(), 65), NativeDecoder.decode(byteArrayOf(), 6) + targetType)
            return
        }

        val view = tab.customView
        if (view is ProgressListener) {
            view.setLoading(progress)
        }
    }

    /**
     * The index found in tabs is used directly on the layout; for example, a type at index 3 with
     * only 2 layout tabs gives null from getTabAt.
     */
    fun findTab(tabLayout: TabLayout, tabs: List<TabItem>, targetType: Int): TabLayout.Tab? {
        val index = indexOfType(tabs, targetType)
        if (index < 0) {
            Logger2.logWarningLegacy(NativeDecoder.decode(byteArrayOf(), 166), StringDecryptor.decrypt(byteArrayOf(), 247) + targetType)
            return null
        }
        return tabLayout.getTabAt(index)
    }

    fun broadcastProgress(context: Context, targetType: Int, progress: Int) {
        Logger2.logWarningLegacy(NativeDecoder.decode(byteArrayOf(), 20), NativeDecoder.decode(byteArrayOf(), 163) + targetType + StringDecryptor.decrypt(byteArrayOf(), 166) + progress)
        val intent = Intent(NativeDecoder.decode(byteArrayOf(), 11))
        intent.putExtra(StringDecryptor.decrypt(byteArrayOf(), 226), targetType)
        intent.putExtra(NativeDecoder.decode(byteArrayOf(), 78), progress)
        // Only receivers registered with LocalBroadcastManager in this process get the intent.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    fun broadcastState(context: Context, targetType: Int, progress: Boolean) {
        Logger2.logWarningLegacy(StringDecryptor.decrypt(byteArrayOf(), 238), StringDecryptor.decrypt(byteArrayOf(), 33) + targetType + NativeDecoder.decode(byteArrayOf(), 133) + progress)
        val intent = Intent(StringDecryptor.decrypt(byteArrayOf(), 235))
        intent.putExtra(NativeDecoder.decode(byteArrayOf(), 40), targetType)
        intent.putExtra(NativeDecoder.decode(byteArrayOf(), 171), progress)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    fun findPageByTypeIn(list: List<TabConfig.TabItem?>, type: String): TabConfig.TabItem? {
        // Null entries never match, because the null-safe type check yields null, which differs
        // from the non-null type argument.
        return list.find { it?.type == type }
    }
}
