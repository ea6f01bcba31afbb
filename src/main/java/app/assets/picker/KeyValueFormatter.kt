package app.assets.picker

import ads.config.AdConfig2.AdItem

internal object KeyValueFormatter: (AdItem) -> CharSequence {
    override fun invoke(item: AdItem): CharSequence =
        item.key+":"+item.value
}
