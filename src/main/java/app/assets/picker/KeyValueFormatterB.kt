/*
 * Renders an item as key, colon, value; key a with value 1 gives a:1.
 */
package app.assets.picker

import ads.config.HomeAdConfig.AdItem

internal object KeyValueFormatterB: (AdItem) -> CharSequence {
    override fun invoke(item: AdItem): CharSequence =
        item.key+":"+item.value
}
