package app.binding.mapper.generated

import ads.config.model.TiwaiConfig
import android.content.Context
import app.config.remote.ConfigRepository
import app.crypto.AppContextHolder

/** Holds the app context and the withdraw config session, fetched for [route] (none is fetched while no route is set). */
class SyncManager private constructor() {
    val context: Context
        get() = AppContextHolder.getContext()

    var route: RouteConfig? = null

    var session: TiwaiConfig? = null

    suspend fun fetchSession() {
        val current = route ?: return
        ConfigRepository.fetchSettings(current, false)?.data?.let { session = it }
    }

    companion object {
        private val lazyInstance = lazy { SyncManager() }

        @JvmStatic
        val instance: SyncManager
            get() = lazyInstance.value

        @JvmStatic
        fun getInstanceLazy(): SyncManager = lazyInstance.value
    }
}
