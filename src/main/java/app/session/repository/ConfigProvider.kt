package app.session.repository

import app.analytics.model.AppConfig
import app.network.model3.ApiResponse

/** The loaded app config (set by [SessionRepository]), for the typed parameter lookups. */
object ConfigProvider {
    @JvmStatic
    fun getInstance(): ConfigProvider = this

    @Volatile
    var configSource: ApiResponse<AppConfig>? = null
}
