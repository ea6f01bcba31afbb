/*
 * Builds Retrofit instances for each base URL, caches them, and runs them all over one shared
 * OkHttpClient reached through a single process-wide instance. getService looks in the cache by
 * URL and, on a miss, calls buildRequest. On first use, buildRequest creates the client with
 * 30-second timeouts and a logging interceptor. When SSLContext setup succeeds, the client also
 * gets a socket factory backed by the platform's default X509 trust manager. Each Retrofit uses
 * Gson conversion and ApiCallAdapterFactory.
 */
package app.net.client2

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.common.text.StringDecryptor
import app.net.logging.LoggingInterceptor
import app.async.adapter.ApiCallAdapterFactory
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
    private val serviceCache = HashMap<String, Retrofit>()

    companion object {
        @JvmStatic
        fun getInstance(): ApiClient {
            return InstanceHolder.instance
        }
    }

    /**
     * The nested object is initialized on first access, so the ApiClient is created when
     * getInstance is first called.
     */
    object InstanceHolder {
        val instance = ApiClient()
    }

    fun setHeaders(headers: HashMap<String, String>?) {
        this.headers = headers
    }

    fun getHeaders(): HashMap<String, String>? {
        return headers
    }

    /**
     * Only the Retrofit instances are dropped and httpClient stays, so the next getService for
     * each URL builds a new Retrofit on the existing client.
     */
    fun clearCache() {
        serviceCache.clear()
    }

    private fun createInterceptor(): Interceptor {
        return LoggingInterceptor.Builder()
            .setLoggingEnabled(true)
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
            // A null result makes buildRequest keep OkHttp's default socket factory.
            null
        }
    }

    private fun defaultTrustManager(): X509TrustManager {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        // Takes the first X509TrustManager from a factory initialized with a null KeyStore; first
        // throws if the factory yields none.
        return factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    private fun buildRequest(str: String): Retrofit {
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
        
        val build: Retrofit = Retrofit.Builder()
            .client(this.httpClient!!)
            .baseUrl(str)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(ApiCallAdapterFactory.create())
            .build()
        return build
    }

    /**
     * For example, two calls with the same URL reuse one cached Retrofit, but each call gets a new
     * service proxy from create.
     */
    fun <T> getService(str: String, cls: Class<T>): T {
        var service: Retrofit? = serviceCache[str]
        if (service == null) {
            service = buildRequest(str)
            serviceCache[str] = service
        }
        return service.create(cls)
    }
}
