package app.config.remote

import ads.config.model.ApiResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The withdraw config endpoint; it takes the signed, encoded parameter string. Its path is in no file: a call fails until it is given. */
interface AwardConfigApi {
    @FormUrlEncoded
    @POST
    suspend fun fetchTiwaiConfig(@Field("p") params: String): ApiResponse
}
