package app.remote.data.net.impl.service

import app.cache.kv.KvCache
import app.common.text.StringDecryptor
import app.crypto.GsonUtils
import app.network.model3.ApiResponse
import app.analytics.model.ReportEvent

// Returns true only when a non-empty JSON was written to the cache
suspend fun saveReportEventCache(t: ApiResponse<ReportEvent>): Boolean {
    val json = GsonUtils.toJson(t)
    if (json.isNullOrEmpty()) return false
    KvCache.putString(StringDecryptor.decryptString(byteArrayOf(), 130), json)
    return true
}
