package ads.config

/**
 * The home ad config (AppConfig.homeCfg) as the About page (isEnabled) and the debug panel's pages read it: intervals (seconds), unit ids and
 * the per-kind ad item lists with their flags and limits. A plain holder.
 */
class HomeAdConfig(
    val isEnabled: Boolean = false,
    private val showInterval: Long = -1L,
    private val clickInterval: Long = -1L,
    private val loadInterval: Long = -1L,
    private val retryInterval: Long = -1L,
    private val cacheInterval: Long = -1L,
    private val refreshInterval: Long = -1L,
    private val primaryUnitId: String? = null,
    private val backupUnitId: String? = null,
    private val extraUnitId: String? = null,
    private val unitMode: Int = 0,
    private val value: String? = null,
    private val sizeLimit: Int = 0,
    private val sizeAdItems: List<AdItem>? = null,
    private val detailFlag: Int = 0,
    private val detailLimit: Int = 0,
    private val detailAdItems: List<AdItem>? = null,
    private val complexFlag: Int = 0,
    private val complexLimit: Int = 0,
    private val complexName: String? = null,
    private val complexAdItems: List<AdItem>? = null,
    private val statusFlag: Int = 0,
    private val statusMode: Int = 0,
    private val statusName: String? = null,
    private val statusAdItems: List<AdItem>? = null,
    private val valueFlag: Int = 0,
    private val valueAdItems: List<AdItem>? = null,
    private val listFlag: Int = 0,
    private val listAdItems: List<AdItem>? = null,
) {
    class AdItem(
        val key: String? = null,
        val value: String? = null,
        val category: String? = null,
        val tags: List<String>? = null,
        val pkg: String? = null,
    )

    fun showInterval() = showInterval
    fun clickInterval() = clickInterval
    fun loadInterval() = loadInterval
    fun retryInterval() = retryInterval
    fun cacheInterval() = cacheInterval
    fun refreshInterval() = refreshInterval
    fun primaryUnitId() = primaryUnitId
    fun backupUnitId() = backupUnitId
    fun extraUnitId() = extraUnitId
    fun unitMode() = unitMode
    fun getValue() = value
    fun sizeLimit() = sizeLimit
    fun sizeAdItems() = sizeAdItems
    fun detailFlag() = detailFlag
    fun detailLimit() = detailLimit
    fun detailAdItems() = detailAdItems
    fun complexFlag() = complexFlag
    fun complexLimit() = complexLimit
    fun complexName() = complexName
    fun complexAdItems() = complexAdItems
    fun statusFlag() = statusFlag
    fun statusMode() = statusMode
    fun statusName() = statusName
    fun statusAdItems() = statusAdItems
    fun valueFlag() = valueFlag
    fun valueAdItems() = valueAdItems
    fun listFlag() = listFlag
    fun listAdItems() = listAdItems
}
