/*
 * Declares the data source behind SessionRepository: backend fetches, local saves and loads, and
 * packaged defaults for the app config, the feature switches, report events and delay rules, plus
 * the message list and event submission. Replies come wrapped in ApiResponse, and each save
 * returns a Boolean. SessionRepository calls only the app config and feature switch members.
 */
package app.session.repository

import app.analytics.model.AppConfig
import app.analytics.model.DelayRules
import app.analytics.model.FeatureSwitches
import app.analytics.model.ReportEvent
import app.network.api.ApiService
import app.network.model3.ApiResponse
import app.network.model3.TypedMessage

/** Where the session's config comes from: the backend, the local cache and the packaged files. */
interface SessionStore {
    fun getService(): ApiService
    suspend fun fetchMessageList(): ApiResponse<List<TypedMessage>>
    suspend fun loadAppConfig(): ApiResponse<AppConfig>
    suspend fun saveAppConfig(response: ApiResponse<AppConfig>): Boolean
    suspend fun loadReportEvent(): ApiResponse<ReportEvent>
    suspend fun loadCachedReportEvent(): ApiResponse<ReportEvent>
    suspend fun sendReportEvent(): ApiResponse<ReportEvent>
    suspend fun saveReportEvent(response: ApiResponse<ReportEvent>): Boolean
    suspend fun loadDelayRules(): ApiResponse<DelayRules>
    suspend fun submitEvents(eventList: List<Any>): ApiResponse<Any>
    /**
     * SessionRepository treats this reply as usable only when isStatusSuccess() holds and data is
     * non-null; any other reply sends it to the stored copies.
     */
    suspend fun fetchAppConfig(): ApiResponse<AppConfig>
    fun getLastUpdate(): Long
    suspend fun fetchDelayRules(): ApiResponse<DelayRules>
    suspend fun buildDelayRules(): ApiResponse<DelayRules>
    suspend fun saveDelayRules(response: ApiResponse<DelayRules>): Boolean
    suspend fun loadDefaultConfig(): ApiResponse<AppConfig>
    suspend fun fetchFeatureSwitches(): ApiResponse<FeatureSwitches>
    suspend fun saveFeatureSwitches(response: ApiResponse<FeatureSwitches>): Boolean
    suspend fun loadFeatureSwitches(): ApiResponse<FeatureSwitches>
}
