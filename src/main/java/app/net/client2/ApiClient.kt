package app.net.client2

import OooOOOO.o0oo0oOo.o0O0oo.o0O0oo
import OooOOOO.oo00Oo0o
import app.common.text.StringDecryptor
import app.network.logging.LoggingInterceptor
import base.network.call.adapter.ApiCallAdapterFactory
import com.Oo.o.Oo.NativeDecoder
import java.security.KeyStore
import java.security.SecureRandom
import java.util.HashMap
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Interceptor
import okhttp3.OkHttpClient

class ApiClient private constructor() {

    private var headers: HashMap<String, String>? = null
    private var httpClient: OkHttpClient? = null
    private val serviceCache = HashMap<String, oo00Oo0o>()

    companion object {
        @JvmStatic
        fun getInstance(): ApiClient {
            return InstanceHolder.instance
        }
    }

    object InstanceHolder {
        val instance = ApiClient()
    }

    fun setHeaders(headers: HashMap<String, String>?) {
        this.headers = headers
    }

    fun getHeaders(): HashMap<String, String>? {
        return headers
    }

    fun clearCache() {
        serviceCache.clear()
    }

    private fun createInterceptor(): Interceptor {
        return LoggingInterceptor.Builder()
            .setExecutor(Executors.newCachedThreadPool())
            .setLogBody(true)
            .setDebug(true)
            .setDefaultTag(StringDecryptor.decryptString(byteArrayOf(), 108))
            .build()
    }

    private fun createSslSocketFactory(): SSLSocketFactory? {
        return try {
            val sc: SSLContext = SSLContext.getInstance(NativeDecoder.decodeString(byteArrayOf(), 98))
            sc.init(null, arrayOf(defaultTrustManager()), SecureRandom())
            sc.getSocketFactory()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun defaultTrustManager(): X509TrustManager {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        return factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    private fun buildRequest(str: String): oo00Oo0o {
        // The shared OkHttpClient is built once, on first use
        if (this.httpClient == null) {
            val builder: OkHttpClient.Builder = OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(createInterceptor())
            val sslSocketFactory: SSLSocketFactory? = createSslSocketFactory()
            if (sslSocketFactory != null) {
                builder.sslSocketFactory(sslSocketFactory, defaultTrustManager())
            }
            this.httpClient = builder.build()
        }
        
        val build: oo00Oo0o = oo00Oo0o.oOO0oOoO_2()
            .oOOO0O0(this.httpClient!!)
            .oooO0OoO(str)
            .oOO0oOoO(o0O0oo.oOooOO00())
            .o0O0oo(ApiCallAdapterFactory.create())
            .oo0o0O00()
        return build
    }

    fun <T> getService(str: String, cls: Class<T>): T {
        var service: oo00Oo0o? = serviceCache[str]
        if (service == null) {
            service = buildRequest(str)
            serviceCache[str] = service
        }
        return service.oOO0oOoO(cls)
    }
}
