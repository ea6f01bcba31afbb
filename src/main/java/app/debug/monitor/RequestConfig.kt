/*
 * Keeps one shared, lazily created request configuration. It holds LiveData for the latest config
 * and request responses, host allow and block lists, ignored URLs, per-URL timeouts, interceptors,
 * result filters and on/off flags. Setters return the same instance, so calls can be chained.
 * Lookups read the data inside whatever response configState currently holds, so they give false
 * or null until one is posted.
 */
package app.debug.monitor

import androidx.lifecycle.MutableLiveData
import app.common.text.StringDecryptor
import ads.banner.model.Tagged
import app.task.model.TaskDescriptor
import app.task.model.ItemFilter
import app.task.model.TaskDescriptor as TaskItem
import app.task.model.TaskRequest
import app.network.model2.ApiResponse
import app.network.model2.Consumer
import app.network.model2.Predicate

/**
 *
 * 请求配置
 *
 */
class RequestConfig private constructor() {

    companion object {

        @JvmField
        val TAG = StringDecryptor.decryptString(
            byteArrayOf(), 173
        )

        /**
         * Kotlin's default lazy mode is synchronized, so the private constructor runs at most once
         * even if the first getInstance calls race.
         */
        private val lazyInstance = lazy { RequestConfig() }

        @JvmStatic
        fun getInstance(): RequestConfig = lazyInstance.value

        //长超时阈值（1min）
        const val LONG_TIMEOUT_MS = 60 * 1000L

        //默认超时（5s）
        const val DEFAULT_TIMEOUT_MS = 5000L
    }


    /**
     * ApiResponse
     *
     */
    val configState = MutableLiveData<ApiResponse<ItemFilter>>()

    /**
     *
     * 获取当前headers
     *
     * @return
     */
    val currentConfig: ItemFilter?
        get() = configState.value?.data

    /**
     * Works like configState but for a TaskDescriptor response; currentRequest gives null when
     * nothing has been posted or the posted response has null data.
     */
    val requestState = MutableLiveData<ApiResponse<TaskDescriptor>>()

    /**
     *
     * 屏蔽url
     *
     */
    val blockedHosts = mutableListOf<String>()

    /**
     *
     * 白名单url
     *
     */
    val allowedHosts = mutableListOf<String>()

    /**
     *
     * 不校验的url列表
     *
     */
    val ignoredUrls = mutableListOf<String>()

    /**
     *
     * 获取当前request
     *
     * @return
     */
    val currentRequest: TaskDescriptor?
        get() = requestState.value?.data

    /**
     *
     * 当前超时表（外界调用配置)
     *
     */
    private val timeouts = mutableMapOf<String, Long>()

    /**
     * Adding does not check for duplicates, so the same consumer can appear more than once;
     * removeInterceptor drops only its first equal entry.
     */
    val interceptors = mutableListOf<Consumer<Tagged<TaskRequest>>>()

    /**
     * Filters behave like interceptors: duplicates are allowed and removeResultFilter removes only
     * the first equal entry.
     */
    val resultFilters = mutableListOf<Predicate<TaskItem, Boolean>>()


    /**
     *
     * 拦截器
     *
     * @param interceptor
     * @return
     */
    fun addInterceptor(interceptor: Consumer<Tagged<TaskRequest>>): RequestConfig {
        this.interceptors.add(interceptor)
        return this
    }

    /**
     *
     * 移除拦截器
     *
     * @param interceptor
     */
    fun removeInterceptor(interceptor: Consumer<Tagged<TaskRequest>>) {
        this.interceptors.remove(interceptor)
    }

    /**
     *
     * 移除过滤器
     *
     * @param filter
     */
    fun removeResultFilter(filter: Predicate<TaskItem, Boolean>) {
        this.resultFilters.remove(filter)
    }

    var isVerbose: Boolean = false
        private set

    fun setVerbose(verbose: Boolean): RequestConfig {
        this.isVerbose = verbose
        return this
    }

    /**
     *
     * 判断当前headers是否包含了此url
     *
     * @param url
     * @return
     */
    fun hasHeader(url: String): Boolean {
        // The == true comparison turns both a missing config and a null result into false.
        return currentConfig?.matchesPrimary(url, 0) == true
    }

    /**
     *
     * 获取当前头
     *
     * @param name
     * @return
     */
    fun getHeader(name: String): TaskItem? {
        // Returns null when no config data is present, without calling findItem.
        return currentConfig?.findItem(name, 0)
    }

    var isEnabled: Boolean = false
        private set

    /**
     * 调试配置
     */
    @Deprecated(message = "use [OpeManager.getInstance().debug]")
    var getDebug: Boolean = false
        /**
         * This flag is separate from isEnabled; setting one leaves the other unchanged.
         */
        private set


    fun setEnabled(enabled: Boolean): RequestConfig {
        this.isEnabled = enabled
        return this
    }

    @Deprecated(message = "use [OpeManager.getInstance().debug]")
    fun setDebug(debug: Boolean): RequestConfig {
        this.getDebug = debug
        return this
    }

    /**
     *
     * 获取超时配置
     *
     * @param url
     * @return
     */
    fun getTimeout(url: String): Long {
        // Keys are matched as exact strings. For example, after putTimeout("a", 20000) this
        // returns 20000 for "a", and 5000 for any URL never stored.
        return timeouts[url] ?: DEFAULT_TIMEOUT_MS
    }

    /**
     *
     * 添加白名单
     *
     * @param host
     * @return
     */
    fun addAllowedHost(host: String): RequestConfig {
        // The list is not de-duplicated, so adding the same host twice stores it twice.
        allowedHosts.add(host)
        return this
    }

    /**
     *
     * 添加黑名单
     *
     * @param host
     * @return
     */
    fun addBlockedHost(host: String): RequestConfig {
        blockedHosts.add(host)
        return this
    }

    /**
     *
     * 忽略特定url
     *
     * @param url
     * @return
     */
    fun addIgnoredUrl(url: String): RequestConfig {
        ignoredUrls.add(url)
        return this
    }

    /**
     *
     * 添加过滤器
     *
     *
     * @param filter
     * @return
     */
    fun addResultFilter(filter: Predicate<TaskItem, Boolean>): RequestConfig {
        this.resultFilters.add(filter)
        return this
    }

    /**
     *
     * 手动配置超时时间
     *
     * @param url
     * @param timeout
     */
    fun putTimeout(url: String, timeout: Long): RequestConfig {
        // A later call for the same URL replaces the earlier value.
        timeouts[url] = timeout
        return this
    }

    /**
     *
     * 获取请求超时时间（固定为长超时）
     *
     * @param request
     * @return
     */
    fun getRequestTimeout(request: TaskItem): Long {

        // The request argument and the timeouts map are not consulted, so every call returns
        // 60000.
        return LONG_TIMEOUT_MS
    }
}
