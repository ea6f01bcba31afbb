package app.debug.monitor

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import ads.banner.model.OverlayController
import ads.banner.model.Tagged
import androidx.lifecycle.LifecycleOwner
import app.ads.view.AdViewProvider
import app.common.text.StringDecryptor
import app.config.store.ConfigStore
import app.debug.monitor.holder.ActivityAdHolder
import app.debug.monitor.holder.ViewGroupAdHolder
import app.debug.monitor.config.AdConfig
import app.debug.monitor.session.SessionState
import app.logging.android.AppLogger
import app.network.model2.ApiResponse
import app.network.model2.Consumer
import app.task.model.TaskRequest
import app.timing.base.LazyValue
import com.Oo.o.Oo.NativeDecoder

/**
 * Singleton entry point that forwards requests to a lazily created [ActivityHost].
 */
class ResourceLoader private constructor() : LazyValue<ActivityHost>(), ActivityHost {

    override fun createValue(): ActivityHost = SessionStoreImpl()

    /**
     * Builds a [TaskRequest] and submits it with the given [config].
     *
     * @param name unique identifier of the resource
     * @param config configuration the request is submitted with
     * @param lifecycleOwner optional owner bound to the request
     * @param viewProvider optional view provider
     * @param maxRetries value set on [TaskRequest.maxRetries]
     * @param retryCount value set on [TaskRequest.retryCount]
     * @param success callback receiving the result
     */
    @Suppress("LongParameterList")
    fun loadResource(
        name: String,
        config: AdConfig,
        lifecycleOwner: LifecycleOwner? = null,
        viewProvider: AdViewProvider? = null,
        maxRetries: Int = 320,
        retryCount: Int = 0,
        success: Consumer<Tagged<TaskRequest>?>,
    ): SessionState? = submitRequest(
        TaskRequest(name, lifecycleOwner, viewProvider).apply {
            this.maxRetries = maxRetries
            this.retryCount = retryCount
        },
        config,
        success,
    )

    /**
     * Lets [setup] adjust the request before it is submitted.
     */
    fun loadWithSetup(
        name: String,
        config: AdConfig,
        lifecycleOwner: LifecycleOwner,
        setup: Consumer<TaskRequest>,
        success: Consumer<Tagged<TaskRequest>?>,
    ): SessionState? {
        val request = TaskRequest(name, lifecycleOwner)
        setup.accept(request)
        return submitRequest(request, config, success)
    }

    // ---- Queue ----

    override fun enqueue(request: TaskRequest, listener: Consumer<Tagged<TaskRequest>?>): Boolean {
        AppLogger.debug(
            ConfigStore,
            NativeDecoder.decodeString(byteArrayOf(), 183),
            StringDecryptor.decryptString(byteArrayOf(), 196) + request.url,
        )
        return value.enqueue(request, listener)
    }

    override fun countPending(key: String): Int {
        AppLogger.debug(
            ConfigStore,
            NativeDecoder.decodeString(byteArrayOf(), 135),
            StringDecryptor.decryptString(byteArrayOf(), 59) + key,
        )
        return value.countPending(key)
    }

    override fun isCached(key: String): Boolean = value.isCached(key)

    // ---- Load by name ----

    fun queryResource(
        name: String,
        listener: Consumer<Tagged<TaskRequest>?>,
    ): Boolean {
        AppLogger.debug(
            ConfigStore,
            StringDecryptor.decryptString(byteArrayOf(), 125),
            NativeDecoder.decodeString(byteArrayOf(), 249) + name,
        )
        return value.enqueue(TaskRequest(name), listener)
    }

    fun loadWithDelay(
        name: String,
        timeoutMs: Long,
        listener: Consumer<Tagged<TaskRequest>?>,
    ): Boolean {
        AppLogger.debug(
            ConfigStore,
            StringDecryptor.decryptString(byteArrayOf(), 95),
            StringDecryptor.decryptString(byteArrayOf(), 93) + name + NativeDecoder.decodeString(byteArrayOf(), 60) + timeoutMs,
        )
        return value.enqueue(
            TaskRequest(name).apply { this.timeout = timeoutMs },
            listener,
        )
    }

    fun prefetch(name: String): Boolean = queryResource(name, LoggingConsumer)

    fun hasPending(name: String): Boolean = countPending(name) > 0

    // ---- Queue Lifecycle ----

    override fun pauseAll() {
        value.pauseAll()
    }

    override fun resumeAll() {
        value.resumeAll()
    }

    override fun flush() {
        value.flush()
    }

    // ---- Display ----

    /**
     * Loads the resource into the specified container.
     *
     * @param adContainer the container that will host the view
     * @param success callback receiving the result
     */
    fun loadIntoView(
        name: String,
        adContainer: ViewGroup,
        lifecycleOwner: LifecycleOwner,
        success: Consumer<Tagged<TaskRequest>?>,
    ): SessionState? = submitRequest(
        TaskRequest(name, lifecycleOwner),
        ViewGroupAdHolder(adContainer),
        success,
    )

    /**
     * Loads the resource into the specified Activity.
     *
     * @param activity the target Activity
     * @param success callback receiving the result
     */
    fun loadIntoActivity(
        name: String,
        activity: Activity,
        lifecycleOwner: LifecycleOwner,
        success: Consumer<Tagged<TaskRequest>?>,
    ): SessionState? = submitRequest(
        TaskRequest(name, lifecycleOwner),
        ActivityAdHolder(activity),
        success,
    )

    /**
     * Creates a handle for the specified placement.
     *
     * @param context Context
     * @param placementId placement identifier
     */
    override fun createHandle(context: Context, placementId: String): ApiResponse<OverlayController> {
        AppLogger.debug(
            ConfigStore,
            StringDecryptor.decryptString(byteArrayOf(), 8),
            NativeDecoder.decodeString(byteArrayOf(), 217) + placementId,
        )
        return value.createHandle(context, placementId)
    }

    override fun clearCache() = value.clearCache()

    override fun remove(key: String) = value.remove(key)

    override fun release() = value.release()

    // ---- Callback Interceptor ----

    override fun submitRequest(
        request: TaskRequest,
        config: AdConfig,
        success: Consumer<Tagged<TaskRequest>?>
    ): SessionState? {
        AppLogger.debug(
            ConfigStore,
            StringDecryptor.decryptString(byteArrayOf(), 50),
            NativeDecoder.decodeString(byteArrayOf(), 45) + request,
        )
        return value.submitRequest(
            request,
            config,
            Consumer { taskRequest ->
                success.accept(taskRequest)
                // Dispatch to interceptors
                for (interceptor in RequestConfig.getInstance().interceptors) {
                    interceptor.accept(taskRequest ?: continue)
                }
            },
        )
    }

    /**
     * Listener used by [prefetch]; only logs the result.
     */
    private object LoggingConsumer : Consumer<Tagged<TaskRequest>?> {
        override fun accept(item: Tagged<TaskRequest>?) {
            AppLogger.debug(
                ConfigStore,
                StringDecryptor.decryptString(byteArrayOf(), 20),
                StringDecryptor.decryptString(byteArrayOf(), 94) + item,
            )
        }
    }

    companion object {
        @get:JvmName("lazyInstance")
        private val instance: ResourceLoader by lazy { ResourceLoader() }

        @JvmField
        val busyFlag: String = StringDecryptor.decryptString(byteArrayOf(), 41)

        @JvmStatic
        fun getInstance(): ResourceLoader = instance
    }
}
