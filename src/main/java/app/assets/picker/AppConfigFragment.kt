/*
 * Shows a list screen of read-only rows, each describing one section of the loaded app
 * configuration as text. `loadItems` builds the rows in a fixed order, and every row derives from
 * `AdEvent`. Each row's `loadText` reads `ConfigStore.configSource`, picks its section with
 * `extractValue`, and calls `renderValue` only when both are non-null. Rows based on `TextPart`
 * all read the `homeCfg` section. Several rows also await counters from `KvCache` or the stored
 * launch time, and ad item lists are formatted through `joinParts` and `EntryListFormatter`.
 */
package app.assets.picker

import android.os.Bundle
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import ads.config.AccountConfig
import ads.config.AdConfig
import ads.config.HomeAdConfig
import ads.config.ContentGroup
import ads.config.PromoMessage
import ads.config.TabConfig
import app.analytics.model.AppConfig
import app.analytics.model.ConfigStore
import app.binding.dependency.SdkInitializer
import app.cache.kv.KvCache
import app.common.text.StringDecryptor
import app.text.strings.StringDecoder
import app.ui.binding.AssetListBinding
import com.Oo.o.Oo.NativeDecoder
import kotlinx.coroutines.rx3.await

class AppConfigFragment : RecyclerListFragment() {

    /**
     * Assigned only in `createBinding`, so `getRecyclerView` and `onActivityCreated` must run
     * after it or they throw an uninitialized-property error.
     */
    private lateinit var binding: AssetListBinding

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewDataBinding {
        // Passing false leaves the inflated view unattached, and the caller's parent adds it.
        binding = AssetListBinding.inflate(inflater, parent, false)
        return binding
    }

    override fun getRecyclerView(): RecyclerView = binding.recyclerView

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after the superclass setup, so the binding already exists when the message is set.
        binding.setMsg(NativeDecoder.decodeString(byteArrayOf(), 226))
    }

    override suspend fun loadItems(): ArrayList<ListItem> {
        // The capacity of 16 leaves room for the 14 rows added below, and the order of the
        // `addItem` calls is the order the rows appear.
        val items = ArrayList<ListItem>(16)
        addItem(items, ElapsedTimePart())
        addItem(items, PlainTextPart())
        addItem(items, TypesPart())
        addItem(items, CountListPart())
        addItem(items, WrapPart())
        addItem(items, PairPart())
        addItem(items, GroupCountPart())
        addItem(items, SizePart())
        addItem(items, DetailPart())
        addItem(items, ComplexPart())
        addItem(items, StatusPart())
        addItem(items, ValuePart())
        addItem(items, ListPart())
        addItem(items, SummaryPart())
        return items
    }

    companion object {
        @JvmStatic
        fun newInstance(): AppConfigFragment {
            // The fragment always gets an arguments bundle, even though nothing is put into it.
            val args = Bundle()
            val fragment = AppConfigFragment()
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        private fun joinParts(parts: List<HomeAdConfig.AdItem>?): String {
            if (parts == null) return NativeDecoder.decodeString(byteArrayOf(), 22)
            // An empty list yields an empty string rather than the null placeholder, so the two
            // cases stay distinguishable.
            if (parts.isEmpty()) return ""
            return parts.joinToString(", ", transform = EntryListFormatter)
        }
    }

    /**
     * Template for every row: `loadText` resolves the config, then the section, then renders, so
     * `renderValue` never receives a null section.
     */
    internal abstract class AdEvent<F>(title: CharSequence) : AsyncListItem(title) {
        override suspend fun loadText(): CharSequence {
            // Without any loaded config, every row shows the same placeholder text.
            val config = ConfigStore.configSource ?: return NativeDecoder.decodeString(byteArrayOf(), 161)
            // A missing section gives a different placeholder from a missing config.
            val value = extractValue(config) ?: return NativeDecoder.decodeString(byteArrayOf(), 235)
            return renderValue(config, value)
        }

        abstract fun extractValue(config: AppConfig): F?

        abstract suspend fun renderValue(config: AppConfig, value: F): CharSequence
    }

    /**
     * Fixes the section to `homeCfg`, so subclasses only implement rendering and show the
     * placeholder whenever `homeCfg` is null.
     */
    internal abstract class TextPart(title: CharSequence) : AdEvent<HomeAdConfig>(title) {
        override fun extractValue(config: AppConfig): HomeAdConfig? = config.homeCfg
    }

    internal class ElapsedTimePart : TextPart(StringDecryptor.decryptString(byteArrayOf(), 207)) {
        // Compares the time since the stored launch time with the limit (in seconds)
        private suspend fun describeLimit(limit: Long, label: String): String {
            // The launch time is reloaded on each call, so `renderValue` triggers six separate
            // loads.
            val single = SdkInitializer.instance.loadLaunchCount().map { launchTime ->
                var status = StringDecryptor.decryptString(byteArrayOf(), 37)
                // A limit of zero or below keeps the default status without comparing times.
                if (limit > 0L) {
                    // The difference is taken in milliseconds and converted to whole seconds. For
                    // example, a launch 30 000 ms ago with limit 60 gives 30 < 60, so the status
                    // switches.
                    if (Math.abs(System.currentTimeMillis() - launchTime) / 1000L < limit) {
                        status = NativeDecoder.decodeString(byteArrayOf(), 77)
                    }
                }
                // Only exactly -1 is shown as text; any other value, including 0 or other
                // negatives, is printed as a number.
                val limitText = if (limit != -1L) limit.toString() else NativeDecoder.decodeString(byteArrayOf(), 253)
                label + StringDecryptor.decryptString(byteArrayOf(), 105) + limitText +
                        NativeDecoder.decodeString(byteArrayOf(), 125) + status
            }
            // Suspends until the single-value source emits the mapped line.
            return single.await()
        }

        /**
         * The six limits are described one after another, each awaiting its own launch-time load
         * before the next starts.
         */
        override suspend fun renderValue(config: AppConfig, value: HomeAdConfig): CharSequence {
            val first = describeLimit(value.showInterval(), StringDecryptor.decryptString(byteArrayOf(), 30))
            val second = describeLimit(value.clickInterval(), StringDecryptor.decryptString(byteArrayOf(), 174))
            val third = describeLimit(value.loadInterval(), StringDecryptor.decryptString(byteArrayOf(), 33))
            val fourth = describeLimit(value.retryInterval(), NativeDecoder.decodeString(byteArrayOf(), 251))
            val fifth = describeLimit(value.cacheInterval(), StringDecryptor.decryptString(byteArrayOf(), 54))
            val sixth = describeLimit(value.refreshInterval(), NativeDecoder.decodeString(byteArrayOf(), 41))

            return first +
                    StringDecryptor.decryptString(byteArrayOf(), 205) +
                    second +
                    NativeDecoder.decodeString(byteArrayOf(), 178) +
                    third +
                    NativeDecoder.decodeString(byteArrayOf(), 79) +
                    fourth +
                    NativeDecoder.decodeString(byteArrayOf(), 13) +
                    fifth +
                    StringDecryptor.decryptString(byteArrayOf(), 23) +
                    sixth
        }
    }

    internal class PlainTextPart : AdEvent<AdConfig>(StringDecryptor.decryptString(byteArrayOf(), 244)) {
        override fun extractValue(config: AppConfig): AdConfig? = config.msgCfg

        override suspend fun renderValue(config: AppConfig, value: AdConfig): CharSequence {
            // The closing bracket is a literal in the template, appended after `useNewsAd`.
            return "$value${StringDecryptor.decryptString(byteArrayOf(), 67)}${value.useNewsAd}]"
        }
    }

    internal class TypesPart : AdEvent<TabConfig>(NativeDecoder.decodeString(byteArrayOf(), 205)) {
        override fun extractValue(config: AppConfig): TabConfig? = config.mainCtrl

        override suspend fun renderValue(config: AppConfig, value: TabConfig): CharSequence {
            // A null tab is printed as "null" because the safe call yields null inside the
            // template.
            return StringDecryptor.decryptString(byteArrayOf(), 229) +
                    "${value.tab1?.type}${StringDecryptor.decryptString(byteArrayOf(), 32)}" +
                    "${value.tab2?.type}${StringDecryptor.decryptString(byteArrayOf(), 175)}" +
                    "${value.tab3?.type}${NativeDecoder.decodeString(byteArrayOf(), 80)}" +
                    "${value.tab4?.type}}"
        }
    }

    internal class CountListPart : AdEvent<ContentGroup>(NativeDecoder.decodeString(byteArrayOf(), 3)) {
        override fun extractValue(config: AppConfig): ContentGroup? = config.adCfg

        override suspend fun renderValue(config: AppConfig, value: ContentGroup): CharSequence {
            // A null item list is shown as count 0.
            return StringDecryptor.decryptString(byteArrayOf(), 128) + (value.items?.size ?: 0)
        }
    }

    internal class WrapPart : AdEvent<AccountConfig>(StringDecryptor.decryptString(byteArrayOf(), 217)) {
        override fun extractValue(config: AppConfig): AccountConfig? = config.splash

        override suspend fun renderValue(config: AppConfig, value: AccountConfig): CharSequence {
            // Wraps the section's own `toString` output in braces.
            return "{$value}"
        }
    }

    internal class PairPart : TextPart(StringDecryptor.decryptString(byteArrayOf(), 252)) {
        override suspend fun renderValue(config: AppConfig, value: HomeAdConfig): CharSequence {
            // Shows both unit ids and then the unit mode.
            val firstValue = value.primaryUnitId()
            val secondValue  = value.backupUnitId()
            return NativeDecoder.decodeString(byteArrayOf(), 117) +
                    firstValue +
                    StringDecryptor.decryptString(byteArrayOf(), 110) +
                    secondValue +
                    NativeDecoder.decodeString(byteArrayOf(), 26) +
                    value.unitMode()
        }
    }

    internal class GroupCountPart : AdEvent<List<PromoMessage>?>(StringDecryptor.decryptString(byteArrayOf(), 243)) {
        override fun extractValue(config: AppConfig): List<PromoMessage>? = config.winMsg

        override suspend fun renderValue(config: AppConfig, value: List<PromoMessage>?): CharSequence {
            // A null list already returns at `loadText` before reaching here, so in practice this
            // catches the empty list.
            if (value == null || value.isEmpty()) return NativeDecoder.decodeString(byteArrayOf(), 244)

            // Counts messages per `messageType`. For example, types A, B, A give A=2 and B=1.
            // Entries are listed in ArrayMap's internal order, not necessarily in order of first
            // appearance.
            val counts = ArrayMap<String, Int>(4)
            for (item in value) {
                val key = item.messageType
                val prev = counts[key] ?: 0
                counts[key] = prev + 1
            }

            val builder = StringBuilder()
            for ((key, count) in counts) {
                // The separator goes only between entries, never before the first.
                if (builder.isNotEmpty()) builder.append(StringDecryptor.decryptString(byteArrayOf(), 149))
                builder.append(key).append(StringDecryptor.decryptString(byteArrayOf(), 176)).append(count)
            }
            // Shows the total message count first, then the per-type breakdown, closed by a brace.
            return NativeDecoder.decodeString(byteArrayOf(), 120) + value.size + NativeDecoder.decodeString(byteArrayOf(), 82) + builder + "}"
        }
    }

    internal class SizePart : TextPart(NativeDecoder.decodeString(byteArrayOf(), 224)) {
        override suspend fun renderValue(config: AppConfig, value: HomeAdConfig): CharSequence {
            val limit = value.sizeLimit()
            // Suspends until the stored counter is read, and it is shown next to the configured
            // limit in parentheses.
            val count = KvCache.rx().getIntAsync(StringDecoder.sizeCountKey()).await()
            // When `sizeAdItems` is null, `parts` stays null and the concatenation prints "null".
            val parts = value.sizeAdItems()?.let { joinParts(it) }
            return StringDecryptor.decryptString(byteArrayOf(), 145) +
                    parts +
                    StringDecryptor.decryptString(byteArrayOf(), 89) +
                    count +
                    "(" + limit + ")"
        }
    }

    internal class DetailPart : TextPart(NativeDecoder.decodeString(byteArrayOf(), 58)) {
        override suspend fun renderValue(config: AppConfig, value: HomeAdConfig): CharSequence {
            val parts = value.detailAdItems()?.let { joinParts(it) }
            // Despite its name, `typeStr` holds the awaited integer counter for the detail key.
            val typeStr = KvCache.rx().getIntAsync(StringDecoder.detailCountKey()).await()
            val delay = value.detailLimit()
            return NativeDecoder.decodeString(byteArrayOf(), 136) +
                    value.detailFlag() +
                    StringDecryptor.decryptString(byteArrayOf(), 16) +
                    parts +
                    NativeDecoder.decodeString(byteArrayOf(), 193) +
                    typeStr +
                    "($delay${StringDecryptor.decryptString(byteArrayOf(), 178)}"
        }
    }

    internal class ComplexPart : TextPart(NativeDecoder.decodeString(byteArrayOf(), 113)) {
        override suspend fun renderValue(config: AppConfig, value: HomeAdConfig): CharSequence {
            // Combines the complex limit, stored counter, name, item list and all three unit ids
            // into one line.
            val firstValue = value.complexLimit()
            val stringValue = KvCache.rx().getIntAsync(StringDecoder.complexCountKey()).await()
            val stringValue2 = value.complexName()
            val secondValue = value.primaryUnitId()
            val thirdValue = value.backupUnitId()
            val fourthValue = value.extraUnitId()
            return StringDecryptor.decryptString(byteArrayOf(), 18) +
                    value.complexFlag() +
                    StringDecryptor.decryptString(byteArrayOf(), 255) +
                    stringValue2 +
                    StringDecryptor.decryptString(byteArrayOf(), 30) +
                    value.complexAdItems()?.let { joinParts(it) }.run {
                        this + StringDecryptor.decryptString(byteArrayOf(), 129) + stringValue + "($firstValue" +
                                NativeDecoder.decodeString(byteArrayOf(), 73) +
                                secondValue +
                                NativeDecoder.decodeString(byteArrayOf(), 237) +
                                fourthValue +
                                NativeDecoder.decodeString(byteArrayOf(), 160) +
                                thirdValue
                    }
        }
    }

    internal class StatusPart : TextPart(StringDecryptor.decryptString(byteArrayOf(), 159)) {
        override suspend fun renderValue(config: AppConfig, value: HomeAdConfig): CharSequence {
            val parts = value.statusAdItems()?.let { joinParts(it) }
            val name = value.statusName()
            val enabledStr = KvCache.rx().getIntAsync(StringDecoder.statusCountKey()).await()
            // Unlike the other counter reads, this one passes an explicit default of 0.
            val flowCtrl = KvCache.rx().getIntAsync(
                StringDecoder.statusFlowKey(),
                0
            ).await()
            // Output order: flag, mode, items, name, flow value, then the stored counter.
            return StringDecryptor.decryptString(byteArrayOf(), 163) +
                    value.statusFlag() +
                    NativeDecoder.decodeString(byteArrayOf(), 109) +
                    value.statusMode() +
                    StringDecryptor.decryptString(byteArrayOf(), 61) +
                    parts +
                    StringDecryptor.decryptString(byteArrayOf(), 209) +
                    name +
                    StringDecryptor.decryptString(byteArrayOf(), 4) +
                    flowCtrl +
                    StringDecryptor.decryptString(byteArrayOf(), 2) +
                    enabledStr +
                    NativeDecoder.decodeString(byteArrayOf(), 66)
        }
    }

    internal class ValuePart : TextPart(StringDecryptor.decryptString(byteArrayOf(), 64)) {
        override suspend fun renderValue(config: AppConfig, value: HomeAdConfig): CharSequence {
            val parts = value.valueAdItems()?.let { joinParts(it) }
            // The awaited counter is placed between the item list and the closing text.
            val thirdValue = KvCache.rx().getIntAsync(StringDecoder.valueCountKey()).await()
            return StringDecryptor.decryptString(byteArrayOf(), 51) +
                    value.valueFlag() +
                    StringDecryptor.decryptString(byteArrayOf(), 217) +
                    parts + NativeDecoder.decodeString(byteArrayOf(), 62) + thirdValue + StringDecryptor.decryptString(byteArrayOf(), 58)
        }
    }

    internal class ListPart : TextPart(StringDecryptor.decryptString(byteArrayOf(), 173)) {
        override suspend fun renderValue(config: AppConfig, value: HomeAdConfig): CharSequence {
            // Only the flag and item list are shown, without any stored counter.
            val parts = value.listAdItems()?.let { joinParts(it) }
            return StringDecryptor.decryptString(byteArrayOf(), 58) +
                    value.listFlag() +
                    StringDecryptor.decryptString(byteArrayOf(), 201) +
                    parts + "}"
        }
    }

    internal class SummaryPart : TextPart(NativeDecoder.decodeString(byteArrayOf(), 55)) {
        override suspend fun renderValue(config: AppConfig, value: HomeAdConfig): CharSequence {
            // Reads `wkControl` instead of the `homeCfg` value it receives, but the row still
            // shows the placeholder when `homeCfg` is null, because extraction comes from
            // `TextPart`.
            val root = config.wkControl
            // A null `root` or `pakList` leaves `baseText` null, which `append` writes as "null".
            val baseText = root?.pakList?.joinToString(", ", transform = TextIdentityB)
            return StringBuilder()
                .append(NativeDecoder.decodeString(byteArrayOf(), 149))
                .append(root?.title)
                .append(StringDecryptor.decryptString(byteArrayOf(), 63))
                .append(baseText)
                .append(']')
                .toString()
        }
    }

    /**
     * Renders one ad item as its package, decoded separator, value and decoded suffix; `joinParts`
     * uses it for every list element.
     */
    internal object EntryListFormatter : Function1<HomeAdConfig.AdItem, CharSequence> {
        override fun invoke(item: HomeAdConfig.AdItem): CharSequence {
            return "${item.pkg}${NativeDecoder.decodeString(byteArrayOf(), 241)}${item.value}${StringDecryptor.decryptString(byteArrayOf(), 24)}"
        }
    }

    /**
     * Returns each string unchanged, so `joinToString` only inserts the separators.
     */
    internal object TextIdentityB : Function1<String, CharSequence> {
        override fun invoke(item: String): CharSequence {
            return item
        }
    }
}
///end of AppConfigFragment
