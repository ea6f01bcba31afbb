package app.attribution

import app.common.text.StringDecryptor
import app.net.client.ApiClient
import com.Oo.o.Oo.NativeDecoder
import io.reactivex.rxjava3.schedulers.Schedulers
import oOooOO00.o0O0oo.o0O0oo.o0O0oo.oOOO0O0_2
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ServiceHolder {
    private val decodedValue = NativeDecoder.decodeString(byteArrayOf(), 41)

    private val serviceLazy = lazy {
        val client = ApiClient.getClient(true, false)
        Retrofit.Builder()
            .baseUrl(StringDecryptor.decryptString(byteArrayOf(), 142))
            .client(client)
            .addCallAdapterFactory(oOOO0O0_2.oo0o0O00(Schedulers.io()))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    private val service: Retrofit
        get() = serviceLazy.value

    val attributionService: AttributionService
        get() = service.create(AttributionService::class.java)
}
