/*
 * Restores a cached ApiResponse<AppConfig> by reading its stored JSON string from KvCache and
 * parsing it with Gson.
 */
package app.remote.data.net.impl.service

import app.cache.kv.KvCache
import app.crypto.GsonUtils
import app.network.model3.ApiResponse
import app.analytics.model.AppConfig
import com.Oo.o.Oo.NativeDecoder
import com.google.gson.reflect.TypeToken

// Reads the cached response; null when nothing is stored
suspend fun loadItemListSuspend(): ApiResponse<AppConfig>? {
    // An empty stored string counts as no entry, so parsing is skipped.
    return KvCache.getString(NativeDecoder.decodeString(byteArrayOf(), 19))
        .takeIf { it.isNotEmpty() }
        ?.let {
            // The anonymous TypeToken keeps the generic AppConfig argument that erasure would
            // drop.
            GsonUtils.fromJsonType<ApiResponse<AppConfig>>(
                it,
                object : TypeToken<ApiResponse<AppConfig>>() {}.type
            )
        }
}
