/*
 * Pairs an icon resource ID with the HealthRecord that supplies its text.
 */
package app.detail.page

import app.health.data.HealthRecord

data class PageItem(
    val pageIconRes: Int,
    val info: HealthRecord,
)
