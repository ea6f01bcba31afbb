/*
 * Fetches an ApiResponse config either from a bundled asset or from a remote service. The remote
 * path builds a parameter map, signs it and adds the signature to a JSON object. The whole object
 * is encrypted and sent; if the call throws, a copy cached in KeyValueStore is read instead. Any
 * non-null result is then written back to the cache as Gson JSON. The companion object holds one
 * shared service proxy and one Gson instance for all calls.
 */
package app.config.remote

import ads.config.model.ApiResponse
import app.asset.cache.HashUtils
import app.asset.cache.StringCipher
import app.binding.dependency.SplashAdManager
import app.binding.mapper.generated.RouteConfig
import app.binding.mapper.generated.SyncManager
import app.common.text.StringDecryptor
import app.logging.Logger2
import app.net.client2.ApiClient
import app.ui.toast.KeyValueStore
import com.Oo.o.Oo.NativeDecoder
import com.deviceinfo.DeviceInfo
import com.google.gson.Gson
import java.util.TreeMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okio.buffer
import okio.source
import org.json.JSONObject

class ConfigRepository {

    companion object Loader {

        /**
         * Created once, on first use of the companion, with SplashAdManager.getConfigValue()
         * passed as the first argument to getService.
         */
        private val store = ApiClient.getInstance().getService(SplashAdManager.getConfigValue(), AwardConfigApi::class.java)
        private val gson = Gson()

        private val configName = NativeDecoder.decodeString(byteArrayOf(), 161)
        private val configKey = NativeDecoder.decodeString(byteArrayOf(), 181)

        // 存储（无论写入是否成功，返回值恒为 false）
        private suspend fun saveToCache(key: String, value: Any?): Boolean {
            withContext(Dispatchers.IO) {
                try {
                    gson.toJson(value)
                } catch (e: Exception) {
                    null
                }?.let { jsonString ->
                    KeyValueStore.put(key, jsonString)
                    true
                }
            }
            return false
        }

        // 获取本地配置
        suspend fun <T> readFromCache(key: String, clazz: Class<T>): T? {
            // Runs on the IO dispatcher; an empty stored string or any read or parse exception
            // gives null, never an exception.
            return withContext(Dispatchers.IO) {
                try {
                    val jsonString = KeyValueStore.getString(key)
                    if (jsonString.isNotEmpty()) {
                        gson.fromJson(jsonString, clazz)
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    null
                }
            }
        }

        // 获取配置数据
        // isLocal 是否获取本地配置
        suspend fun fetchSettings(route: RouteConfig, isLocal: Boolean): ApiResponse? {
            // The local path skips parameters, signing, the network call and the cache write.
            if (isLocal) {
                return readConfigFromAssets()
            }

            val params = hashMapOf<String, String>().apply {
                this[NativeDecoder.decodeString(byteArrayOf(), 116)] = SplashAdManager.getAppId()
                this[NativeDecoder.decodeString(byteArrayOf(), 222)] = SplashAdManager.getChannel()
                this[StringDecryptor.decryptString(byteArrayOf(), 247)] = SplashAdManager.hardwareId
                this[StringDecryptor.decryptString(byteArrayOf(), 190)] = route.path
            }

            // The signature is computed before its own key is added to the JSON, so it never
            // covers itself.
            val sign = signParams(params)
            val finalParams = JSONObject(params.toMap())
            finalParams.put(StringDecryptor.decryptString(byteArrayOf(), 254), sign)

            // The signature and every parameter are encrypted together into one string, which is
            // the only argument the service receives.
            val encryptedParams = StringCipher.wrapAndEncrypt(finalParams.toString())

            // A null from either the service or the cache skips the also block, so nothing is
            // cached; a non-null cache fallback is written back too.
            return try {
                store.fetchTiwaiConfig(encryptedParams)
            } catch (e: Exception) {
                Logger2.logInfoLegacy(StringDecryptor.decryptString(byteArrayOf(), 37), StringDecryptor.decryptString(byteArrayOf(), 47) + "${e.message}]")
                readFromCache(StringDecryptor.decryptString(byteArrayOf(), 160), ApiResponse::class.java)
            }?.also {
                saveToCache(StringDecryptor.decryptString(byteArrayOf(), 76), it)
            }
        }

        // 按键排序拼接非空参数，追加设备标识后取摘要并转大写
        private fun signParams(params: HashMap<String, String>): String {
            // The TreeMap sorts keys in natural String order, so the same pairs always sign the
            // same way; keys "b" and "a" are appended as a then b.
            val treeMap = TreeMap(params)
            val tempSb = StringBuilder()
            for ((k, v) in treeMap.entries) {
                // Empty values are skipped along with their key, so an empty channel leaves no
                // trace in the signed string.
                if (v.isNullOrEmpty()) continue
                tempSb.append(k)
                tempSb.append(NativeDecoder.decodeString(byteArrayOf(), 79))
                tempSb.append(v)
                tempSb.append(StringDecryptor.decryptString(byteArrayOf(), 0))
            }
            // The device id is appended once, after all pairs, and the digest hex is uppercased
            // before it is returned.
            tempSb.append(StringDecryptor.decryptString(byteArrayOf(), 244) + DeviceInfo.getAppDeviceId())
            return HashUtils.digestHex(tempSb.toString()).uppercase()
        }

        private suspend fun readConfigFromAssets(): ApiResponse? {
            return try {
                // Any failure to open, read or parse the asset is caught below, logged and
                // returned as null.
                val stream = SyncManager.getInstanceLazy().context.assets.open(StringDecryptor.decryptString(byteArrayOf(), 160))
                val jsonString = stream.source().buffer().use { it.readUtf8() }
                gson.fromJson(jsonString, ApiResponse::class.java)
            } catch (e: Exception) {
                Logger2.logInfoLegacy(NativeDecoder.decodeString(byteArrayOf(), 86), NativeDecoder.decodeString(byteArrayOf(), 130) + e.message)
                null
            }
        }
    }

}
