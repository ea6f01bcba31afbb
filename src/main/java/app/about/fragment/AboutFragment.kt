/*
 * Builds an about screen as a vertical list of menu rows and opens it by the route path on the
 * class. onActivityCreated tags the page and sets the title, then initMenu appends rows by
 * condition and hands them to AboutAdapter. A version row goes to its own binding slot instead.
 * Each row's holder runs the item's Runnable on tap. Toggle rows read and write a boolean through
 * KvCache's async API, and isToggleOn holds the last known value on the main thread. openWebPage
 * turns the ad overlay off, and onDestroyView turns it back on.
 */
package app.about.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.rkwh.ztztzs.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okio.ByteString.Companion.toByteString
import app.ui.base.BaseBindingFragment
import app.databinding6.layout.FragmentAboutBinding
import app.databinding6.layout.ItemAboutBinding
import app.recycler.base.BindingViewHolder
import app.recycler.base.InflatingListAdapter
import com.Oo.o.Oo.NativeDecoder
import app.common.text.StringDecryptor
import app.cache.kv.KvCache
import app.logging.Logger2
import app.device.system.FeedbackSender
import app.version.BuildVersion
import app.navigation.PageNavigator
import app.about.params.SeedParams
import ad.overlay.container.AdOverlayManager
import app.pipe.sense.web.WebNavigator
import app.session.repository.PageTracker
import app.binding.dependency.SdkInitializer
import app.assets.picker.PasswordPrompter
import app.analytics.model.ConfigStore

/**
 * ARouter builds this fragment when a caller navigates to this path string.
 */
@Route(path = "/open/fragment/about")
open class AboutFragment : BaseBindingFragment<FragmentAboutBinding>() {

    companion object {
        @JvmField
        val TAG: String = NativeDecoder.decodeString(byteArrayOf(), 114)
    }

    /**
     * Set in createBinding; it is the same instance returned to the base class.
     */
    private lateinit var aboutBinding: FragmentAboutBinding
    /**
     * Rows show in the order initMenu appends them; nothing here removes entries.
     */
    private var menuItems: MutableList<MenuItem> = ArrayList()
    /**
     * Defaults to true, matching the default in loadToggleState; only the async success callbacks
     * change it, and the toggle click reads it to pick the next value.
     */
    private var isToggleOn = true

    private fun initMenu() {
        // The safe call means a null configSource or a null homeCfg skips the settings row, the
        // same as a disabled one.
        val homeConfig = ConfigStore.configSource?.homeCfg
        val homeEnabled = homeConfig != null && homeConfig.isEnabled

        if (homeEnabled) {
            menuItems.add(
                MenuItem(1, StringDecryptor.decryptString(byteArrayOf(), 104), MenuItem.TYPE_ITEM, Runnable {
                    PageNavigator.openSettingsPage(requireContext())
                })
            )
        }

        // PasswordPrompter is passed to the Runnable constructor, so tapping this row runs it.
        val uidItem = MenuItem(
            0,
            NativeDecoder.decodeString(byteArrayOf(), 116),
            MenuItem.TYPE_DETAIL,
            PasswordPrompter(requireActivity())
        )
        // The string template turns whatever getUid returns into text, so a null would show as
        // "null".
        uidItem.subtitle = "${SdkInitializer.getUid()}"
        menuItems.add(uidItem)

        // The toggle row needs all three: SeedParams enabled, not in the foreground, and a ready
        // value that is explicitly false. A ready value that is still null skips the row.
        if (SeedParams.isEnabled() && !SdkInitializer.isForeground) {
            val consoleMode = SdkInitializer.observeReady().value
            if (consoleMode != null && !consoleMode) {
                menuItems.add(
                    MenuItem(3, NativeDecoder.decodeString(byteArrayOf(), 172), MenuItem.TYPE_TOGGLE, Runnable { })
                )
            }
        }

        menuItems.add(MenuItem(1, NativeDecoder.decodeString(byteArrayOf(), 30), MenuItem.TYPE_ITEM, Runnable {
            FeedbackSender.shareReport()
        }))

        menuItems.add(MenuItem(1, StringDecryptor.decryptString(byteArrayOf(), 233), MenuItem.TYPE_ITEM, Runnable {
            FeedbackSender.sharePlainReport()
        }))

        menuItems.add(MenuItem(1, NativeDecoder.decodeString(byteArrayOf(), 247), MenuItem.TYPE_ITEM, Runnable {
            openWebPage()
        }))

        // The version row is never put in the RecyclerView list; it is bound through
        // setVersionItem, and only when the label is non-empty.
        val versionLabel = getVersionLabel()
        if (versionLabel.isNotEmpty()) {
            val versionItem = MenuItem(
                4,
                NativeDecoder.decodeString(byteArrayOf(), 241),
                MenuItem.TYPE_DETAIL,
                Runnable { }
            )
            versionItem.subtitle = versionLabel
            binding.setVersionItem(versionItem)
        }

        // Layout manager and adapter are set before submitList, so the rows can be laid out once
        // the list diff finishes.
        val adapter = AboutAdapter(requireContext())
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        adapter.submitList(menuItems)
    }

    private fun finishActivity() {
        activity?.finish()
    }

    /**
     * The view type is the item's type, but onCreateViewHolder ignores it, so every row inflates
     * the same layout and bind handles the toggle difference.
     */
    inner class AboutAdapter(context: Context) :
        InflatingListAdapter<MenuItem, BindingViewHolder<MenuItem, ItemAboutBinding>>(context) {

        override fun getItemViewType(position: Int): Int {
            return currentList[position].type
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<MenuItem, ItemAboutBinding> {
            val binding = ItemAboutBinding.inflate(inflater, parent, false)
            return AboutViewHolder(binding)
        }

        override fun onBindViewHolder(holder: BindingViewHolder<MenuItem, ItemAboutBinding>, position: Int) {
            // A null item from getItem is skipped rather than bound.
            getItem(position)?.let { item ->
                holder.bind(item, position)
            }
        }
    }

    inner class AboutViewHolder(binding: ItemAboutBinding) :
        BindingViewHolder<MenuItem, ItemAboutBinding>(binding), View.OnClickListener {

        /**
         * The click listener is set again on each bind. loadToggleState runs for every row type,
         * so each bind starts one KvCache read that updates that row's indicator.
         */
        override fun bind(item: MenuItem, position: Int) {
            binding.root.setOnClickListener(this)
            binding.item = item
            binding.executePendingBindings()
            loadToggleState(binding)
            if (item.type == MenuItem.TYPE_TOGGLE) {
                setupToggleClick(binding)
            }
        }

        /**
         * Items built with the three-argument constructor have a null action, so tapping them does
         * nothing.
         */
        override fun onClick(v: View?) {
            binding.item?.action?.run()
        }
    }

    /** Label for the current build version, or a fallback label for any other code. */
    fun getVersionLabel(): String {
        // The first matching BuildVersion code picks the label; a code matching none of the ten
        // falls to else.
        val versionCode = FeedbackSender.getVersionCode()
        return when (versionCode) {
            BuildVersion.ALPHA.code -> NativeDecoder.decodeString(byteArrayOf(), 133)
            BuildVersion.BETA.code -> StringDecryptor.decryptString(byteArrayOf(), 70)
            BuildVersion.GAMMA.code -> StringDecryptor.decryptString(byteArrayOf(), 255)
            BuildVersion.DELTA.code -> NativeDecoder.decodeString(byteArrayOf(), 173)
            BuildVersion.EPSILON.code -> NativeDecoder.decodeString(byteArrayOf(), 63)
            BuildVersion.ZETA.code -> NativeDecoder.decodeString(byteArrayOf(), 168)
            BuildVersion.ETA.code -> NativeDecoder.decodeString(byteArrayOf(), 156)
            BuildVersion.THETA.code -> StringDecryptor.decryptString(byteArrayOf(), 187)
            BuildVersion.IOTA.code -> NativeDecoder.decodeString(byteArrayOf(), 77)
            BuildVersion.KAPPA.code -> NativeDecoder.decodeString(byteArrayOf(), 238)
            else -> StringDecryptor.decryptString(byteArrayOf(), 10)
        }
    }

    private fun openWebPage() {
        // The overlay stays off until onDestroyView turns it on again.
        AdOverlayManager.getInstance().isEnabled = false
        fragmentScope.launch {
            Dispatchers.Default
            // Each pair becomes key=value, and the pairs are joined with the separator, giving
            // k1=v1, sep, k2=v2, sep, k3=v3 for the three SDK values.
            val params = listOf(
                StringDecryptor.decryptString(byteArrayOf(), 145) to SdkInitializer.appId,
                StringDecryptor.decryptString(byteArrayOf(), 220) to SdkInitializer.sdkName,
                StringDecryptor.decryptString(byteArrayOf(), 108) to SdkInitializer.appKey
            )
            val query = params.joinToString(StringDecryptor.decryptString(byteArrayOf(), 188)) { (key, value) ->
                "$key=$value"
            }
            Logger2.debug(NativeDecoder.decodeString(byteArrayOf(), 208) + query)

            // Kotlin's toByteArray encodes as UTF-8, and okio's base64Url uses the URL-safe
            // alphabet, with '-' and '_' in place of '+' and '/', so the query fits in a URL.
            val encodedQuery = query.toByteArray().toByteString().base64Url()
            Logger2.debug(NativeDecoder.decodeString(byteArrayOf(), 143) + encodedQuery)

            // The URL is the configured base value, then a fixed piece, then the encoded query,
            // joined by plain concatenation.
            val url = SdkInitializer.getConfigByKey(StringDecryptor.decryptString(byteArrayOf(), 167)) +
                NativeDecoder.decodeString(byteArrayOf(), 63) + encodedQuery
            WebNavigator.openToolbarPage(
                context,
                WebNavigator.PageParams(
                    url,
                    StringDecryptor.decryptString(byteArrayOf(), 130),
                    StringDecryptor.decryptString(byteArrayOf(), 195)
                )
            )
        }
    }

    /**
     * As a data class, equality, hashCode and copy use only iconType, title and type; subtitle and
     * action are left out.
     */
    data class MenuItem(val iconType: Int, val title: CharSequence, val type: Int) {
        var subtitle: String = ""

        var action: Runnable? = null

        constructor(iconType: Int, title: CharSequence, type: Int, action: Runnable) : this(iconType, title, type) {
            this.action = action
        }

        /**
         * These values double as RecyclerView view types through getItemViewType.
         */
        companion object {
            const val TYPE_ITEM = 1
            const val TYPE_DETAIL = 2
            const val TYPE_TOGGLE = 3
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAboutBinding {
        aboutBinding = FragmentAboutBinding.inflate(inflater, container, false)
        return aboutBinding
    }

    /**
     * initMenu comes last because it needs requireContext, requireActivity and the binding, which
     * are all ready by this point.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        PageTracker.instance.tag(NativeDecoder.decodeString(byteArrayOf(), 240))
        activity?.title = NativeDecoder.decodeString(byteArrayOf(), 85)
        initMenu()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This runs even if the web page was never opened, which leaves the overlay enabled.
        AdOverlayManager.getInstance().isEnabled = true
    }

    fun saveToggleState(value: Boolean) {
        // The write is asynchronous. isToggleOn changes only after the write succeeds, on the main
        // thread.
        KvCache.rx().putBooleanAsync(StringDecryptor.decryptString(byteArrayOf(), 14), value)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = {
                    Logger2.info(StringDecryptor.decryptString(byteArrayOf(), 24) + value)
                    isToggleOn = value
                }
            )
    }

    fun loadToggleState(binding: ItemAboutBinding) {
        // An absent key reads as true. The indicator uses s_n for true and xlh for false.
        KvCache.rx().getBooleanAsync(StringDecryptor.decryptString(byteArrayOf(), 86), true)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { value ->
                    Logger2.info(StringDecryptor.decryptString(byteArrayOf(), 185) + value)
                    isToggleOn = value
                    if (value) {
                        binding.toggleIndicator.setBackgroundResource(R.drawable.s_n)
                    } else {
                        binding.toggleIndicator.setBackgroundResource(R.drawable.xlh)
                    }
                }
            )
    }

    /**
     * Example: if isToggleOn is true, the click requests false and at once shows xlh, the same
     * drawable loadToggleState uses for false.
     */
    private fun setupToggleClick(binding: ItemAboutBinding) {
        binding.toggleButton.setOnClickListener { view ->
            saveToggleState(!isToggleOn)
            // isToggleOn still holds the previous value here; the save callback updates it.
            if (isToggleOn) {
                binding.toggleIndicator.setBackgroundResource(R.drawable.xlh)
            } else {
                binding.toggleIndicator.setBackgroundResource(R.drawable.s_n)
            }
        }
    }
}
