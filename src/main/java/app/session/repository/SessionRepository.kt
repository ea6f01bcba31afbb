package app.session.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.model.AppConfig
import app.analytics.model.FeatureSwitches
import app.logging.Logger2
import app.network.model3.ApiResponse
import app.remote.data.net.impl.service.SessionStoreImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The session's config: the app config and the feature switches, fetched from the backend and kept in
 * the cache; when the backend fails, the cached copy and then the packaged file stand in.
 */
object SessionRepository {
    @JvmField
    val instance: SessionRepository = this

    @JvmStatic
    fun getInstance(): SessionRepository = this

    @JvmStatic
    fun getActiveSession(): SessionRepository = this

    @JvmStatic
    fun currentSession(): SessionRepository = this

    @JvmStatic
    var store: SessionStore = SessionStoreImpl()

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The app config reply, once loaded. */
    val resultLiveData = MutableLiveData<ApiResponse<AppConfig>?>()

    private val switches = MutableLiveData<ApiResponse<FeatureSwitches>>()
    private val loaded = MutableLiveData<Boolean>()

    val session: ApiResponse<AppConfig>? get() = resultLiveData.value

    fun getLiveData(): LiveData<Boolean> = loaded

    fun liveState(): LiveData<ApiResponse<FeatureSwitches>> = switches

    val featureSwitches: FeatureSwitches?
        @JvmName("featureSwitchesValue") get() = switches.value?.data

    fun featureSwitches(): FeatureSwitches? = featureSwitches

    /** Starts the load (the app start's jobs); a failure thrown past the store's own replies is logged, the gate goes on. */
    fun start() {
        scope.launch {
            try {
                refresh()
            } catch (e: Exception) {
                Logger2.logTrace("session config not loaded: $e")
                loaded.postValue(true)
            }
        }
    }

    /** A fetch that throws answers a failure reply, as the store's own failures do; the fallbacks then stand in. */
    private inline fun <T> fetched(fetch: () -> ApiResponse<T>): ApiResponse<T> =
        try { fetch() } catch (e: Exception) { ApiResponse.create(message = e.message.toString()) }

    suspend fun refresh() {
        var config = fetched { store.fetchAppConfig() }
        if (config.isStatusSuccess() && config.data != null) {
            store.saveAppConfig(config)
        } else {
            Logger2.logTrace("app config not fetched: " + config.message)
            config = store.loadDefaultConfig().takeIf { it.data != null } ?: store.loadAppConfig()
        }
        app.session.repository.ConfigProvider.configSource = config
        resultLiveData.postValue(config)

        var featureSwitches = fetched { store.fetchFeatureSwitches() }
        if (featureSwitches.isStatusSuccess() && featureSwitches.data != null) {
            store.saveFeatureSwitches(featureSwitches)
        } else {
            featureSwitches = store.loadFeatureSwitches()
        }
        switches.postValue(featureSwitches)
        loaded.postValue(true)
    }

    /** The feature switches, as the launch flow reads them. */
    object ConfigProvider {
        @JvmStatic
        fun getInstance(): ConfigProvider = this

        @JvmStatic
        fun getInstanceLazy(): ConfigProvider = this

        @JvmStatic
        fun getConfig(): FeatureSwitches = featureSwitches ?: FeatureSwitches()

        fun configLiveData(): LiveData<ApiResponse<FeatureSwitches>> = switches

        val itemResultLive: LiveData<ApiResponse<FeatureSwitches>>
            @JvmName("itemResultLiveValue") get() = switches

        fun getItemResultLive(): LiveData<ApiResponse<FeatureSwitches>> = switches
    }
}
