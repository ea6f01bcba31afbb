package app.attribution

import app.network.model.InfoResponse
import retrofit2.http.GET
import retrofit2.http.Query

/** The attribution server: which ad click (plan, creative) brought this device, by its OAID or IMEI. */
interface AttributionService {
    @GET("attribution")
    suspend fun queryAttribution(
        @Query("channel") channel: String?,
        @Query("type") type: String,
        @Query("oaid") oaid: String,
        @Query("imei") imei: String,
        @Query("raw_oaid") rawOaid: String?
    ): InfoResponse
}
