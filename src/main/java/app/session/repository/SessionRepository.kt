/*
 * Loads the session's config through the swappable store. On each refresh, the app config is
 * fetched first and the feature switches second; each is saved when its reply succeeds with data,
 * and is otherwise replaced by a stored copy. The app config also goes to the top-level
 * ConfigProvider. The loaded flag is posted true only after both replies have been posted. The
 * nested ConfigProvider reads the same switches.
 */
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

    /**
     * SupervisorJob keeps the scope alive after a launched refresh throws, so a later start can
     * still run. refresh catches nothing, so a store exception ends that run at the failing step,
     * and loaded is never posted.
     */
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

    fun start() {
        // Each call launches a separate refresh. Overlapping runs post in whatever order they
        // finish, and the later post wins.
        scope.launch { refresh() }
    }

    suspend fun refresh() {
        var config = store.fetchAppConfig()
        if (config.isStatusSuccess() && config.data != null) {
            store.saveAppConfig(config)
        } else {
            Logger2.logTrace("app config not fetched: " + config.message)
            // Fallback order: the store's default config if its data is non-null, otherwise
            // loadAppConfig's reply. That reply is used even when its data is null too, so session
            // may hold a reply without data.
            config = store.loadDefaultConfig().takeIf { it.data != null } ?: store.loadAppConfig()
        }
        app.session.repository.ConfigProvider.configSource = config
        // The provider is assigned on this IO thread at once. postValue sets the LiveData later on
        // the main thread, so the provider can be ahead of resultLiveData for a moment.
        resultLiveData.postValue(config)

        var featureSwitches = store.fetchFeatureSwitches()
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

        /**
         * Until switches carry data, every call returns a new default FeatureSwitches.
         */
        @JvmStatic
        fun getConfig(): FeatureSwitches = featureSwitches ?: FeatureSwitches()

        fun configLiveData(): LiveData<ApiResponse<FeatureSwitches>> = switches

        val itemResultLive: LiveData<ApiResponse<FeatureSwitches>>
            @JvmName("itemResultLiveValue") get() = switches

        fun getItemResultLive(): LiveData<ApiResponse<FeatureSwitches>> = switches
    }
}
