/*
 * Declares the backend's config calls as Retrofit form-encoded POSTs. Each call sends one field
 * named "p" and returns a Deferred that completes with the ApiResponse wrapper around its typed
 * data. The paths are relative, so they resolve against the base URL of the Retrofit instance that
 * builds this interface.
 */
package app.network.api

import app.analytics.model.AppConfig
import app.analytics.model.DelayRules
import app.analytics.model.FeatureSwitches
import app.analytics.model.ReportEvent
import app.network.model3.ApiResponse
import app.network.model3.TypedMessage
import kotlinx.coroutines.Deferred
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The backend's config endpoints; each takes the signed, encoded parameter string. */
interface ApiService {
    /**
     * The params string goes into the body unchanged, as p=<value>.
     */
    @FormUrlEncoded
    @POST("app/config")
    fun getAppConfig(@Field("p") params: String): Deferred<ApiResponse<AppConfig>>

    @FormUrlEncoded
    @POST("app/advance")
    fun getAdvanceConfig(@Field("p") params: String): Deferred<ApiResponse<FeatureSwitches>>

    @FormUrlEncoded
    @POST("app/dsr")
    fun getDsrCtr(@Field("p") params: String): Deferred<ApiResponse<DelayRules>>

    @FormUrlEncoded
    @POST("app/active")
    fun getActiveInfo(@Field("p") params: String): Deferred<ApiResponse<ReportEvent>>

    @FormUrlEncoded
    @POST("app/versions")
    fun getAppVersions(@Field("p") params: String): Deferred<ApiResponse<List<TypedMessage>>>

    /**
     * The data is typed as Any, so Gson leaves it as whatever generic structure the JSON maps to.
     */
    @FormUrlEncoded
    @POST("app/events")
    fun fetch(@Field("p") params: String): Deferred<ApiResponse<Any>>
}
