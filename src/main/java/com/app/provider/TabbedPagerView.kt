/*
 * Shows a row of tabs over a ViewPager2 of fragment pages, both inflated into this
 * ConstraintLayout and linked by a TabLayoutMediator. The constructor reads the tab text size,
 * builds the mediator and adapter, and starts observing FragmentDispatcher's LiveData so that
 * posted ints select tabs. Calling bindTabListener or loadTabs fetches the visible items,
 * configures the pager once, attaches the mediator and fills the adapter. Tab events are relayed
 * to one OnTabChangeListener, and onDetachedFromWindow detaches the mediator and drops the
 * observer and the listener.
 */
package com.app.provider

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.Oo.o.Oo.NativeDecoder
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator as TabPagerMediator
import com.rkwh.ztztzs.R
import app.common.text.StringDecryptor
import app.logging.Logger2
import app.databinding.layout3.TabsLayoutBinding
import app.databinding4.FragmentDispatcher
import app.databinding4.AdParamChecker
import app.tab.adapter.TabFragmentAdapter
import app.tabs.view.IconTextView
import app.ui.pager.PagerItem

/**
 * Tabs + ViewPager2 of fragment pages.
 */
class TabbedPagerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : androidx.constraintlayout.widget.ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * attachToParent is true, so the inflated layout's views become children of this view.
     */
    private val binding: TabsLayoutBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.p3f,
            this,
            true
        )

    /**
     * Assigned at the end of init; the mediator's tab builder and the tab callbacks read it only
     * after setAdapter has installed it in the pager.
     */
    private lateinit var adapter: TabFragmentAdapter

    private var tabLayoutMediator: TabPagerMediator? = null
    private var dataObserver: Observer<Int>? = null

    private var tabListener: OnTabChangeListener? = null

    init {
        // Add a TabSelectedListener to react to user interactions with the tabs.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab == null) return
                // The index is stored before the listener runs, so currentTab already reflects the
                // new tab inside onTabSelected.
                selectedIndex = tab.position
                tabListener?.onTabSelected(
                    selectedIndex,
                    adapter.list[selectedIndex]
                )
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                if (tab == null) return
                val position = tab.position
                val item = adapter.list[position]
                tabListener?.onTabReselected(
                    position,
                    item
                )
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (tab == null) return
                val position = tab.position
                val item = adapter.list[position]
                tabListener?.onTabUnselected(
                    position,
                    item
                )
            }
        })

        // Only index 0 (textSize) is read below; getDimension returns pixels, and 0 if the
        // attribute is absent.
        val typedArray = context.obtainStyledAttributes(
            attrs, intArrayOf(
                android.R.attr.textSize,
                R.attr.u1v,
                R.attr.gmd,
                R.attr.fcb,
                R.attr.u21,
                R.attr.rxg,
                R.attr.e7s,
                R.attr.pbo,
                R.attr.cq1,
                R.attr.g0p,
                R.attr.cy8,
                R.attr.us9,
                R.attr.kbb,
                R.attr.bo2,
                R.attr.brp,
                R.attr.cap,
                R.attr.ody,
                R.attr.k6l,
                R.attr.bjj,
                R.attr.srb,
                R.attr.atp,
                R.attr.gk6,
                R.attr.nhy,
                R.attr.g6b,
                R.attr.d6u,
                R.attr.l_j
            ), defStyleAttr, 0
        )
        val tabTextSize = typedArray.getDimension(0, 0F)
        typedArray.recycle()
        val appContext = context
        // The view must be created with a FragmentActivity context, because the cast throws
        // otherwise and the adapter needs its fragment manager and lifecycle.
        val fragmentActivity = context as FragmentActivity

        // The two true flags are autoRefresh and smoothScroll: tabs are rebuilt whenever the
        // adapter reports data changes, and tab clicks scroll the pager smoothly.
        tabLayoutMediator =
            TabPagerMediator(
                binding.tabLayout,
                binding.viewPager,
                true,
                true
            ) { tab, position ->

                val pagerItem = adapter.list[position]

                val iconTextView = IconTextView(fragmentActivity)

                iconTextView.setTextColors(R.color.nw9)
                iconTextView.setTextSize(tabTextSize)

                iconTextView.setText(pagerItem.title)

                // Builds a state drawable that shows the item's pageType drawable when the tab is
                // selected, pressed or focused, and iconResId otherwise.
                iconTextView.setImageResource(
                    createTabIcon(
                        context = appContext,
                        iconRes = pagerItem.iconResId,
                        selectedIconRes = pagerItem.pageType,
                        selectedColor = R.color.zdc,
                        iconColor = R.color.k6n
                    )
                )

                tab.text = pagerItem.title
                tab.customView = iconTextView

            }

        adapter =
            TabFragmentAdapter(
                fragmentActivity.supportFragmentManager,
                fragmentActivity.lifecycle
            )

        // observeForever has no lifecycle owner, so the observer stays registered until
        // onDetachedFromWindow removes it.
        dataObserver = Observer { index: Int -> selectTab(index) }
        FragmentDispatcher.getLiveData().observeForever(dataObserver!!)
    }

    private var selectedIndex = 0

    private fun setAdapter(newItems: List<PagerItem>?) {
        Logger2.logDebugLegacy( NativeDecoder.decode(byteArrayOf(), 114),
            StringDecryptor.decode(byteArrayOf(), 119)
                    +newItems?.size
        )
        // Runs only on the first call. Retaining as many offscreen pages as there are visible
        // items keeps every page alive; swiping is disabled, so pages change only through tab
        // selection.
        if (binding.viewPager.adapter == null) {
            binding.viewPager.offscreenPageLimit =
                AdParamChecker.instance.getVisibleItems().size
            binding.viewPager.isSaveEnabled = false
            binding.viewPager.isUserInputEnabled = false
            binding.viewPager.adapter = adapter
        }
        // attach throws if the pager has no adapter or the mediator is already attached, so it
        // runs after the adapter is set and only once.
        if (tabLayoutMediator?.isAttached == false) tabLayoutMediator?.attach()
        // With autoRefresh on, this update makes the mediator rebuild the tabs from the new list.
        adapter.update(newItems)
    }

    private fun setOnTabSelectedListener(listener: OnTabChangeListener?) {
        tabListener = listener
    }

    fun loadTabs() {
        Logger2.logDebugLegacy( NativeDecoder.decode(byteArrayOf(), 229),
            StringDecryptor.decode(byteArrayOf(), 135)
        )
        // An empty list returns before the pager is configured, so onTabsLoaded is not called.
        val pagerItemList = AdParamChecker.instance.getVisibleItems()
        if (pagerItemList.isEmpty()) {
            Logger2.logInfoLegacy(StringDecryptor.decode(byteArrayOf(), 191), StringDecryptor.decode(byteArrayOf(), 231))
            return
        }
        FragmentDispatcher.dispatchFragments(pagerItemList)
        // Tabs and pages follow the filtered list, so every index passed to the listener refers to
        // that list rather than to pagerItemList.
        setAdapter(FragmentDispatcher.filterEnabled(pagerItemList))

        // Runs after setAdapter, so the listener can read currentTab and call selectTab here.
        tabListener?.onTabsLoaded()
        Logger2.logDebugLegacy( StringDecryptor.decode(byteArrayOf(), 235),
            StringDecryptor.decode(byteArrayOf(), 124)
        )
    }

    fun selectTab(fragmentPageIndex: Int) {
        // The int is matched against titleResId, not used as a position: if items have titleResId
        // 10, 20 and 30, a value of 20 selects tab 1. With duplicates the first match wins.
        val index = adapter.list.indexOfFirst { it.titleResId == fragmentPageIndex }
        if (index == -1) {
            Logger2.logDebugLegacy( StringDecryptor.decode(byteArrayOf(), 188),
                NativeDecoder.decode(byteArrayOf(), 118)
            )
            return
        }
        // Tab positions mirror adapter.list, so a found index always has a tab once the mediator
        // has built them.
        val tab = binding.tabLayout.getTabAt(index)
        binding.tabLayout.selectTab(tab)
    }

    /**
     * The current fragment item
     */
    val currentTab: PagerItem
        get() = adapter.list[selectedIndex]


    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        tabLayoutMediator?.detach()

        // The field is cleared so a second detach does not try to remove the observer again.
        dataObserver?.let {
            FragmentDispatcher.getLiveData().removeObserver(it)
            dataObserver = null
        }

        tabListener = null
    }

    /**
     * The listener is set first so the onTabsLoaded call inside loadTabs reaches it.
     */
    fun bindTabListener(tabListener: OnTabChangeListener? = null) {
        setOnTabSelectedListener(tabListener)
        loadTabs()
    }

    fun createTabIcon(
        context: Context,
        @DrawableRes iconRes: Int,
        @DrawableRes selectedIconRes: Int,
        @ColorRes selectedColor: Int? = null,
        @ColorRes iconColor: Int? = null,
    ): Drawable {

        // If either lookup yields null, an empty StateListDrawable is returned and the tab shows
        // no icon.
        val selected = ResourcesCompat.getDrawable(context.resources, selectedIconRes, null)
            ?: return StateListDrawable()

        val normal = ResourcesCompat.getDrawable(context.resources, iconRes, null)
            ?: return StateListDrawable()

        // mutate gives each drawable its own state, so the color filter does not tint other users
        // of the same resource.
        val selectedDrawable = DrawableCompat.wrap(selected.mutate())
        val unselectedDrawable = DrawableCompat.wrap(normal.mutate())

        selectedColor?.let {
            // SRC_IN replaces the icon's colors with the given color while keeping its alpha
            // shape.
            selectedDrawable.setColorFilter(
                ContextCompat.getColor(context, it),
                PorterDuff.Mode.SRC_IN
            )
        }
        iconColor?.let {
            unselectedDrawable.setColorFilter(
                ContextCompat.getColor(context, it),
                PorterDuff.Mode.SRC_IN
            )
        }

        // StateListDrawable uses the first state set that matches, so the empty set, which matches
        // any state, is added last as the fallback.
        return StateListDrawable().apply {
            listOf(
                android.R.attr.state_pressed,
                android.R.attr.state_focused,
                android.R.attr.state_selected
            ).forEach { state ->
                addState(intArrayOf(state), selectedDrawable)
            }
            addState(intArrayOf(), unselectedDrawable)
        }
    }

    /**
     * onTabSelected, onTabUnselected and onTabReselected receive the tab position and its item
     * from the adapter's list. onTabsLoaded fires after a non-empty list has been applied.
     */
    interface OnTabChangeListener {
        fun onTabSelected(index: Int, item: PagerItem)
        fun onTabUnselected(index: Int, item: PagerItem)
        fun onTabReselected(index: Int, item: PagerItem)
        fun onTabsLoaded()
    }

    companion object {
        private val TAG: String = StringDecryptor.decode(byteArrayOf(), 128)
    }

}
