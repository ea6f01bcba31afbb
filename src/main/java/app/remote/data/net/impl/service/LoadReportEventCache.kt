/*
 * Reads back a cached ApiResponse<ReportEvent> from KvCache as JSON and parses it with Gson.
 */
package app.remote.data.net.impl.service

import app.cache.kv.KvCache
import app.crypto.GsonUtils
import app.network.model3.ApiResponse
import app.analytics.model.ReportEvent
import com.Oo.o.Oo.NativeDecoder
import com.google.gson.reflect.TypeToken

// Reads the cached response; null when nothing is stored
suspend fun loadReportEventCache(): ApiResponse<ReportEvent>? {
    // An empty string means no entry, so Gson never sees it; the anonymous TypeToken carries the
    // ReportEvent argument.
    return KvCache.getString(NativeDecoder.decodeString(byteArrayOf(), 228))
        .takeIf { it.isNotEmpty() }
        ?.let { GsonUtils.fromJsonType<ApiResponse<ReportEvent>>(it, object : TypeToken<ApiResponse<ReportEvent>>() {}.type) }
}
