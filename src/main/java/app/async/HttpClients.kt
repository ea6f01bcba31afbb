/*
 * Builds and hands out OkHttpClient instances and Retrofit-backed API services, and turns
 * encrypted JSON payload fields back into plain JSON. Every client comes from buildClient, which
 * attaches the shared Dispatcher and disk Cache, a header interceptor, timeouts and body-level
 * logging before an optional caller hook runs. getClient keeps one client per
 * redirect/cache-control pair, while createConfiguredService builds a new one per call. Both
 * service factories pass the client to newRetrofit and create the requested interface, and
 * normalizeJson only rewrites a string it is given.
 */
package app.async

import android.os.Build
import androidx.collection.ArrayMap
import app.AbuseReasonProvider
import app.async.adapter.ApiCallAdapterFactory
import app.common.text.StringDecryptor
import app.crypto.AesCipher
import app.crypto.AppContextHolder
import app.crypto.DefaultLogger
import app.crypto.NetworkUtils
import app.network.model2.Consumer
import com.Oo.o.Oo.NativeDecoder
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * HTTP 客户端工厂方法。
 * 负责创建 OkHttpClient（按配置缓存）、Retrofit 及各类 API 服务。
 */
object HttpClients {

    /**
     * Decoded once when the object is initialised; normalizeJson passes it as both trailing
     * arguments to AesCipher.decryptText.
     */
    private val defaultTag = NativeDecoder.decodeString(byteArrayOf(), 115)

    /**
     * One Dispatcher is shared by every client built here, so request queueing and concurrency
     * limits are pooled across all of them, including the uncached clients from
     * createConfiguredService.
     */
    private val dispatcher by lazy { Dispatcher() }
    /** 所有客户端共用的磁盘缓存：同一目录只能由一个 Cache 打开 */
    private val diskCache by lazy {
        Cache(
            File(AppContextHolder.getContext().cacheDir, StringDecryptor.decryptString(byteArrayOf(), 214)),
            10L * 1024 * 1024
        )
    }
    /**
     * Holds at most four clients, one per flag combination, and is only touched inside the
     * synchronized getClient because ArrayMap is not thread-safe.
     */
    private val cacheHolder = ArrayMap<String, OkHttpClient>()

    /** 创建标准 OkHttpClient；未启用代理时使用不走代理的选择器 */
    fun buildClient(configure: Consumer<OkHttpClient.Builder>? = null): OkHttpClient {
        return OkHttpClient.Builder().apply {
            dispatcher(buildDisPatch())

            // The direct-only selector is installed only when immortalStringTwo() returns false;
            // otherwise OkHttp keeps its default proxy selection.
            if (!AbuseReasonProvider.getInstance().immortalStringTwo()) {
                proxySelector(NoProxySelector())
            }

            cache(diskCache)

            // On API level 33 the value is the decoded prefix followed by "33;", so it is never
            // empty and HeaderInterceptor always sets the header.
            addInterceptor(
                HeaderInterceptor(NativeDecoder.decodeString(byteArrayOf(), 195) + Build.VERSION.SDK_INT + ";")
            )

            connectTimeout(10, TimeUnit.SECONDS)
            writeTimeout(300, TimeUnit.SECONDS)
            readTimeout(300, TimeUnit.SECONDS)

            retryOnConnectionFailure(true)

            // Added after HeaderInterceptor, so the logged request already carries that header.
            addInterceptor(HttpLoggingInterceptor {
                DefaultLogger.debug(
                    StringDecryptor.decryptString(byteArrayOf(), 206),
                    it
                )
            }.apply { setLevel(HttpLoggingInterceptor.Level.BODY) })

            // The hook runs last, so it can override any setting above, and any interceptors it
            // adds run after the logger.
            configure?.accept(this)
        }.build()
    }

    private fun cacheKey(followRedirects: Boolean, addCacheControl: Boolean): String {
        // For example, followRedirects=true and addCacheControl=false give the key "true:false".
        return "$followRedirects:$addCacheControl"
    }

    /** 获取共享的 Dispatcher */
    private fun buildDisPatch(): Dispatcher {
        return dispatcher
    }

    /** 按配置缓存的 OkHttpClient */
    @Synchronized
    fun getClient(followRedirects: Boolean = false, addCacheControl: Boolean = false): OkHttpClient {
        val key = cacheKey(followRedirects, addCacheControl)
        // A client is built only on the first call for a key, and later calls with the same flags
        // return that instance.
        return cacheHolder.getOrPut(key) {
            buildClient {
                // OkHttp follows redirects unless this is turned off, so with the default flags
                // 3xx responses reach the caller.
                if (!followRedirects) {
                    it.followRedirects(false)
                    it.followSslRedirects(false)
                }

                if (addCacheControl) {
                    // As the innermost application interceptor, the logger records the response
                    // headers it rewrites.
                    it.addInterceptor(CacheControlInterceptor())
                }
            }
        }
    }

    /** 构建Retrofit */
    fun newRetrofit(url: String, client: OkHttpClient): Retrofit {
        return Retrofit.Builder().apply {
            client(client)
            baseUrl(url)
            // Retrofit tries call adapter factories in the order they were added, so the RxJava3
            // factory, subscribing on the io scheduler, handles Rx return types before
            // ApiCallAdapterFactory is asked.
            addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
            addConverterFactory(GsonConverterFactory.create())
            addCallAdapterFactory(ApiCallAdapterFactory.create())
        }.build()
    }

    /**
     * 规范化json，将加密的字符串字段解密后转为json类型
     */
    fun normalizeJson(content: String): String {
        var normalized = content
        // Empty input is returned as is, while non-empty input that is not a JSON object makes the
        // JSONObject constructor throw JSONException.
        if (normalized.isNotEmpty()) {
            JSONObject(normalized).apply {
                if (has(NativeDecoder.decodeString(byteArrayOf(), 205))) {
                    // Decryption runs only when the field read here holds a non-empty string, and
                    // only that path re-serializes the object; otherwise the input is returned
                    // untouched.
                    getString(StringDecryptor.decryptString(byteArrayOf(), 12))?.let {
                        if (it.isNotEmpty()) {
                            val aesData = AesCipher.decryptText(it, defaultTag, defaultTag)

                            // The prefix decides whether the decrypted text becomes a JSONArray or
                            // a JSONObject, either parse throws on text of the wrong shape, and
                            // put replaces the encrypted string under the target key.
                            if (aesData.startsWith(NativeDecoder.decodeString(byteArrayOf(), 18))) {
                                put(
                                    StringDecryptor.decryptString(byteArrayOf(), 82),
                                    JSONArray(aesData)
                                )
                            } else {
                                put(
                                    NativeDecoder.decodeString(byteArrayOf(), 225),
                                    JSONObject(aesData)
                                )
                            }

                            normalized = this.toString()
                        }
                    }
                }
            }
        }
        return normalized
    }

    /**
     * 始终返回直连（不使用代理）的代理选择器
     */
    class NoProxySelector : ProxySelector() {
        override fun select(uri: URI?): List<Proxy> {
            // Every URI, null included, maps to a direct connection, so system proxy settings are
            // ignored.
            return arrayListOf(Proxy.NO_PROXY)
        }

        override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) {

        }
    }

    /**
     * 创建API服务。
     */
    fun <T> createService(
        url: String,
        target: Class<T>,
        followRedirects: Boolean = false,
        addCacheControl: Boolean = false
    ): T {
        // Services with equal flags share one cached client, though a new Retrofit instance is
        // built on every call.
        return newRetrofit(url, getClient(followRedirects, addCacheControl)).create(target)
    }

    /** 创建配置化的 API 服务。 */
    fun <T> createConfiguredService(
        url: String,
        service: Class<T>,
        configure: Consumer<OkHttpClient.Builder>? = null
    ): T {
        // Every call builds a fresh client, which still shares the Dispatcher and disk Cache.
        return newRetrofit(url, buildClient(configure)).create(service)
    }

    /**
     * 添加 Header 的拦截器
     */
    class HeaderInterceptor(val headerValue: String) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            return chain.request().run {
                if (headerValue.isNotEmpty()) {
                    // header() replaces any existing value under that name, and method(method,
                    // body) keeps the original method and body.
                    chain.proceed(
                        newBuilder()
                            .header(
                                NativeDecoder.decodeString(byteArrayOf(), 110),
                                headerValue
                            )
                            .method(method, body).build()
                    )
                } else {
                    chain.proceed(this)
                }
            }

        }
    }

    /**
     * 缓存相关的拦截器
     * 当网络未连接时，改写响应头并附加 28 天的时长
     */
    class CacheControlInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            var response = chain.proceed(chain.request())
            // Checked after the response arrives, so only responses received while no connection
            // is reported are rewritten; 28 days is 2419200 seconds, appended to a decoded prefix.
            if (!NetworkUtils.isNetworkConnected()) {
                val maxStale = TimeUnit.DAYS.toSeconds(28)
                response = response.newBuilder()
                    .removeHeader(NativeDecoder.decodeString(byteArrayOf(), 94))
                    .header(
                        StringDecryptor.decryptString(byteArrayOf(), 11),
                        NativeDecoder.decodeString(byteArrayOf(), 5) + maxStale
                    )
                    .build()
            }
            return response
        }
    }
}
