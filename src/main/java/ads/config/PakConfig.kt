/*
 * Maps a wk package list and an interval held as text from JSON, then turns that text into
 * positive seconds once and caches them in a field that Gson skips.
 */
package ads.config

import com.google.gson.annotations.SerializedName

/**
 * wk 包名列表与间隔配置类
 */
class PakConfig {
    @SerializedName("wkPakList")
    var pakList: List<String>? = null

    @SerializedName("wkInterval")
    var intervalText: String = ""

    @Transient
    private var cachedIntervalSeconds: Long = -1

    /** 获取间隔，转换失败、为空或不大于 0 时返回默认值 300，结果会被缓存  */
    fun getIntervalSeconds(): Long {
        // A negative cache, including the initial -1, means the text has not been parsed yet, so a
        // negative value passed to setIntervalSeconds makes the text be parsed again.
        if (this.cachedIntervalSeconds < 0) {
            this.cachedIntervalSeconds = this.intervalText.toLongOrNull() ?: 0
        }
        // Text that cannot be parsed, and any value of zero or less, becomes 300; for example
        // "abc" gives 300 and "60" gives 60.
        if (this.cachedIntervalSeconds <= 0) {
            this.cachedIntervalSeconds = 5 * 60
        }
        return this.cachedIntervalSeconds
    }

    /** 手动设置缓存的间隔  */
    fun setIntervalSeconds(seconds: Long) {
        this.cachedIntervalSeconds = seconds
    }
}
