package app.remote.data.net.impl.service

import com.Oo.o.Oo.NativeDecoder
import app.analytics.model.AppConfig
import app.analytics.model.DelayRules
import app.analytics.model.FeatureSwitches
import app.analytics.model.RankDelay
import app.analytics.model.ReportEvent
import app.analytics.model.AdCallback as ErrorInfoMapper
import app.binding.dependency.CacheMarker
import app.binding.dependency.EventTracker
import app.binding.dependency.SdkInitializer
import app.cache.holder.CacheFacade
import app.cache.kv.KvCache
import app.async.HttpClients
import app.async.intercept.DecryptingInterceptor
import app.common.text.StringDecryptor
import app.crypto.AppContextHolder
import app.crypto2.ResourceLoader
import app.debug.DebugSettings
import app.device.info2.AppInfoBase
import app.device.info2.DeviceInfoHolder
import app.logging.Logger2
import app.logging.android.AppLogger
import app.network.api.ApiService
import app.network.api.RequestSigner
import app.network.model3.ApiResponse
import app.network.model3.TypedMessage
import app.session.repository.SessionStore
import app.config.store.ConfigStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.TimeUnit

internal class SessionStoreImpl : SessionStore {

    companion object {
        val sessionKey: String = NativeDecoder.decodeString(byteArrayOf(), 140)
        private val cacheKey: String = NativeDecoder.decodeString(byteArrayOf(), 153)
        private val storeKey: String = NativeDecoder.decodeString(byteArrayOf(), 165)
        private val prefixKey: String = StringDecryptor.decryptString(byteArrayOf(), 226)
        private val suffixKey: String = NativeDecoder.decodeString(byteArrayOf(), 216)

        val configString: String = SdkInitializer.getInstance().getConfigString()

        /** The app info key whose value is the backend's base URL. */
        const val API_HOST_KEY = "api_host"
    }

    private fun isCacheReady(): Boolean {
        return CacheFacade.isReady()
    }

    private val gson: Gson by lazy { createGson() }
    private val apiService: ApiService by lazy { createApiService() }

    override suspend fun fetchMessageList(): ApiResponse<List<TypedMessage>> = withContext(Dispatchers.IO) {
            val signedParams = RequestSigner.signBase64(RequestSigner.getCommonParams())
            try {
                var response = apiService.getAppVersions(signedParams).await()
                return@withContext response
            } catch (e: Exception) {
                val response = ApiResponse.create<List<TypedMessage>>(message = e.message.toString())
                return@withContext response
            }
    }
    override suspend fun loadAppConfig(): ApiResponse<AppConfig> = withContext(Dispatchers.IO) {
            val fullPath = SdkInitializer.getInstance().getKeyPrefix() + NativeDecoder.decodeString(byteArrayOf(), 97)
            val result = ResourceLoader.loadResource(AppContextHolder.getContext(), fullPath, NativeDecoder.decodeString(byteArrayOf(), 181))
            AppLogger.log(ConfigStore, StringDecryptor.decryptString(byteArrayOf(), 155), StringDecryptor.decryptString(byteArrayOf(), 46) + result)

            val content = result.value
            if (content.isNullOrEmpty()) {
                return@withContext ApiResponse.create(message = result.message)
            }

            try {
                val decrypted = HttpClients.normalizeJson(content)
                AppLogger.log(ConfigStore, StringDecryptor.decryptString(byteArrayOf(), 240), NativeDecoder.decodeString(byteArrayOf(), 61) + decrypted)
                val responseType = object : TypeToken<ApiResponse<AppConfig>>() {}.type
                return@withContext gson.fromJson<ApiResponse<AppConfig>>(decrypted, responseType)
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext ApiResponse.create(message = NativeDecoder.decodeString(byteArrayOf(), 207))
            }
    }

    override suspend fun saveAppConfig(response: ApiResponse<AppConfig>): Boolean = withContext(Dispatchers.IO) {
            return@withContext saveAppConfigCache(response)
    }
    override suspend fun loadReportEvent(): ApiResponse<ReportEvent> = withContext(Dispatchers.IO) {
            return@withContext loadReportEventCache() ?: ApiResponse.create()
    }

    override suspend fun loadCachedReportEvent(): ApiResponse<ReportEvent> = withContext(Dispatchers.IO) {
            val fullPath = SdkInitializer.getInstance().getKeyPrefix() + StringDecryptor.decryptString(byteArrayOf(), 176)
            val result = ResourceLoader.loadResource(AppContextHolder.getContext(), fullPath, NativeDecoder.decodeString(byteArrayOf(), 50))

            val content = result.value
            if (content.isNullOrEmpty()) {
                return@withContext ApiResponse.create(message = result.message)
            }

            try {
                val decrypted = HttpClients.normalizeJson(content)
                val responseType = object : TypeToken<ApiResponse<ReportEvent>>() {}.type
                return@withContext gson.fromJson<ApiResponse<ReportEvent>>(decrypted, responseType)
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext ApiResponse.create(message = NativeDecoder.decodeString(byteArrayOf(), 211))
            }
    }

    override suspend fun sendReportEvent(): ApiResponse<ReportEvent> = withContext(Dispatchers.IO) {
            val params = RequestSigner.getCommonParams()
            params.add(StringDecryptor.decryptString(byteArrayOf(), 33) to DebugSettings.getInstance().getDebugValue())
            val signedParams = RequestSigner.signBase64(params)
            try {
                return@withContext apiService.getActiveInfo(signedParams).await()
            } catch (e: Exception) {
                return@withContext ApiResponse.create(message = e.message.toString())
            }
    }

    override suspend fun saveReportEvent(response: ApiResponse<ReportEvent>): Boolean = withContext(Dispatchers.IO) {
            return@withContext saveReportEventCache(response)
    }
    override suspend fun loadDelayRules(): ApiResponse<DelayRules> = withContext(Dispatchers.IO) {
            return@withContext loadItemSuspend() ?: ApiResponse.create()
    }

    override suspend fun submitEvents(eventList: List<Any>): ApiResponse<Any> = withContext(Dispatchers.IO) {
            return@withContext fetchSession(eventList, this@SessionStoreImpl)
    }

    override suspend fun fetchAppConfig(): ApiResponse<AppConfig> = withContext(Dispatchers.IO) {
            val params = RequestSigner.getCommonParams()
            params.add(NativeDecoder.decodeString(byteArrayOf(), 239) to (if (isCacheReady()) NativeDecoder.decodeString(byteArrayOf(), 53) else StringDecryptor.decryptString(byteArrayOf(), 231)))
            val signedParams = RequestSigner.signAndEncode(CacheMarker.getInstance().isCacheActive(), params)
            Logger2.logTrace(StringDecryptor.decryptString(byteArrayOf(), 197) + params)
            try {
                val response = apiService.getAppConfig(signedParams).await()

                if (response.data != null) {
                    val eventMap = hashMapOf(
                        StringDecryptor.decryptString(byteArrayOf(), 197) to (response.data?.params ?: NativeDecoder.decodeString(byteArrayOf(), 181)).toString(),
                        StringDecryptor.decryptString(byteArrayOf(), 88) to response.code.toString()
                    )
                    EventTracker.getInstance().trackEvent2(NativeDecoder.decodeString(byteArrayOf(), 206), eventMap)
                    return@withContext response
                } else if (response.isStatusSuccess()) {
                    EventTracker.getInstance().trackEvent2(NativeDecoder.decodeString(byteArrayOf(), 183), ErrorInfoMapper.toMessageMap(StringDecryptor.decryptString(byteArrayOf(), 231)))
                } else {
                    EventTracker.getInstance().trackEvent2(
                        StringDecryptor.decryptString(byteArrayOf(89, 81, 57, 104, 66, 87, 77, 52, 100, 98, 51, 121, 56, 75, 82, 85, 101, 50, 53, 112, 106, 72, 54, 74, 87, 81, 61, 61, 10), 151),
                        ErrorInfoMapper.toMessageMap(NativeDecoder.decodeString(byteArrayOf(), 197))
                    )
                }

                // 处理错误码
                when (response.code) {
                    408 -> {
                        EventTracker.getInstance().onError(StringDecryptor.decryptString(byteArrayOf(82, 67, 49, 99, 79, 109, 48, 56, 81, 113, 114, 108, 53, 55, 78, 68, 98, 71, 57, 57, 113, 69, 83, 122, 99, 110, 119, 61, 10), 3))
                        return@withContext response
                    }
                    412 -> {
                        EventTracker.getInstance().onError(StringDecryptor.decryptString(byteArrayOf(102, 66, 86, 107, 65, 108, 85, 69, 101, 112, 76, 100, 51, 52, 116, 55, 86, 70, 112, 100, 118, 70, 87, 117, 97, 85, 55, 113, 107, 119, 75, 113, 10), 151))
                        return@withContext response
                    }
                    else -> return@withContext response
                }
            } catch (e: Exception) {
                // 处理业务失败事件
                EventTracker.getInstance().trackEvent2(StringDecryptor.decryptString(byteArrayOf(), 25), ErrorInfoMapper.fromThrowable(e))
                return@withContext ApiResponse.create(message = e.message.toString())
            }
    }

    override fun getService(): ApiService = apiService

    private fun createGson(): Gson = Gson()

    // The backend's answers carry their data encrypted: the decrypting interceptor opens them (as the cached ones are opened above).
    private fun createApiService(): ApiService =
        HttpClients.createConfiguredService(SdkInitializer.getConfigByKey(API_HOST_KEY), ApiService::class.java) {
            it.addInterceptor(DecryptingInterceptor())
        }

    private fun saveAppConfigCache(response: ApiResponse<AppConfig>): Boolean =
        saveCache(NativeDecoder.decodeString(byteArrayOf(), 19), response)

    private fun saveDelayRulesCache(response: ApiResponse<DelayRules>): Boolean =
        saveCache(NativeDecoder.decodeString(byteArrayOf(), 192), response)

    private fun saveCache(key: String, response: ApiResponse<*>): Boolean {
        val json = gson.toJson(response)
        if (json.isNullOrEmpty()) return false
        KvCache.putString(key, json)
        return true
    }

    private fun loadFeatureSwitchesCache(): ApiResponse<FeatureSwitches> =
        KvCache.getString(StringDecryptor.decryptString(byteArrayOf(), 105)).takeIf { it.isNotEmpty() }
            ?.let { gson.fromJson<ApiResponse<FeatureSwitches>>(it, object : TypeToken<ApiResponse<FeatureSwitches>>() {}.type) }
            ?: ApiResponse.create()

    override fun getLastUpdate(): Long =
        KvCache.getInstance().getEntry(NativeDecoder.decodeString(byteArrayOf(), 42))?.updatedAt ?: 0

    override suspend fun fetchDelayRules(): ApiResponse<DelayRules> = withContext(Dispatchers.IO) {
            val params = RequestSigner.getCommonParams()
            params.add(StringDecryptor.decryptString(byteArrayOf(), 128) to SdkInitializer.getInstance().readReflectedId())
            val signedParams = RequestSigner.signBase64(params)
            try {
                return@withContext apiService.getDsrCtr(signedParams).await()
            } catch (e: Exception) {
                return@withContext ApiResponse.create(message = e.message.toString())
            }
    }


    override suspend fun buildDelayRules(): ApiResponse<DelayRules> {
        val delayRules = DelayRules()

        val delayRank = ArrayList<RankDelay?>().apply {
            add(RankDelay(NativeDecoder.decodeString(byteArrayOf(), 54), NativeDecoder.decodeString(byteArrayOf(), 189)))
            add(RankDelay(NativeDecoder.decodeString(byteArrayOf(), 230), TimeUnit.HOURS.toSeconds(1).toString()))
            add(RankDelay(NativeDecoder.decodeString(byteArrayOf(), 76), TimeUnit.HOURS.toSeconds(12).toString()))
            add(RankDelay(StringDecryptor.decryptString(byteArrayOf(), 142), TimeUnit.HOURS.toSeconds(24).toString()))
            add(RankDelay(NativeDecoder.decodeString(byteArrayOf(), 129), TimeUnit.HOURS.toSeconds(48).toString()))
        }

        delayRules.apply { this.delayRank = delayRank }

        val response = ApiResponse<DelayRules>().apply {
            this.code = 200
            this.message = StringDecryptor.decryptString(byteArrayOf(), 35)
            this.data = delayRules
        }

        return response
    }

    override suspend fun saveDelayRules(response: ApiResponse<DelayRules>): Boolean = withContext(Dispatchers.IO) {
            return@withContext saveDelayRulesCache(response)
    }

    override suspend fun loadDefaultConfig(): ApiResponse<AppConfig> = withContext(Dispatchers.IO) {
            return@withContext loadItemListSuspend() ?: ApiResponse.create()
    }

    override suspend fun fetchFeatureSwitches(): ApiResponse<FeatureSwitches> = withContext(Dispatchers.IO) {
            val signedParams = RequestSigner.signBase64(RequestSigner.getEmptyParams())
            try {
                val defaultValue = FeatureSwitches()
                val liveData = (DeviceInfoHolder.getInstance().impl as AppInfoBase).observeState()
                val isNotTimeout = withTimeoutOrNull(5000) {
                    liveData.awaitLiveData()
                }
                if (isNotTimeout != null) {
                    val response = liveData.value as ApiResponse<FeatureSwitches>?
                    return@withContext response ?: ApiResponse.success(defaultValue)
                }
                return@withContext apiService.getAdvanceConfig(signedParams).await()
            } catch (e: Exception) {
                return@withContext ApiResponse.create(message = e.message.toString())
            }
    }

    override suspend fun saveFeatureSwitches(response: ApiResponse<FeatureSwitches>): Boolean = withContext(Dispatchers.IO) {
            return@withContext saveItemSuspend(response)
    }

    override suspend fun loadFeatureSwitches(): ApiResponse<FeatureSwitches> = withContext(Dispatchers.IO) {
            return@withContext loadFeatureSwitchesCache()
    }

}
