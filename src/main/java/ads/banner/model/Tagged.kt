/*
 * Pairs any value with an AdAction key and an optional label, defaulting empty.
 */
package ads.banner.model

import app.task.model.AdAction

data class Tagged<T>(
    val value: T,
    val key: AdAction,
    val label: String = ""
)
