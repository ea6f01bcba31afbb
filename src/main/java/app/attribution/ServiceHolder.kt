/*
 * Builds one Retrofit instance on first use and hands out attribution service proxies from it. The
 * base URL is the app setting stored under KEY_ATTRIBUTION_URL, with a decrypted fallback value.
 * Calls are put on the RxJava IO scheduler, and JSON bodies are converted with Gson.
 */
package app.attribution

import app.common.text.StringDecryptor
import app.net.client.ApiClient
import com.Oo.o.Oo.NativeDecoder
import com.deviceinfo.DeviceInfo
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object ServiceHolder {
    /** Setting that points the attribution queries at a server. */
    const val KEY_ATTRIBUTION_URL = "attribution_url"

    private val decodedValue = NativeDecoder.decodeString(byteArrayOf(), 41)

    /**
     * Kotlin's default lazy is synchronized, so the client and Retrofit are built once even when
     * the first access comes from several threads at the same time.
     */
    private val serviceLazy = lazy {
        val client = ApiClient.getClient(true, false)
        // Retrofit throws IllegalArgumentException here if the resolved base URL's path does not
        // end in a slash.
        Retrofit.Builder()
            .baseUrl(DeviceInfo.queryAppValue(KEY_ATTRIBUTION_URL, StringDecryptor.decryptString(byteArrayOf(), 142)))
            .client(client)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    private val service: Retrofit
        get() = serviceLazy.value

    /**
     * create runs on every read, so each access returns a new proxy over the shared Retrofit.
     */
    val attributionService: AttributionService
        get() = service.create(AttributionService::class.java)
}
