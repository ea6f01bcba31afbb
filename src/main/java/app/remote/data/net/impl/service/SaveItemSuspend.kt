package app.remote.data.net.impl.service

import app.cache.kv.KvCache
import app.common.text.StringDecryptor
import app.crypto.GsonUtils
import app.network.model3.ApiResponse
import app.analytics.model.FeatureSwitches

// Returns true only when a non-empty JSON was written to the cache
suspend fun saveItemSuspend(t: ApiResponse<FeatureSwitches>): Boolean {
    val json = GsonUtils.toJson(t)
    if (json.isNullOrEmpty()) return false
    KvCache.putString(StringDecryptor.decryptString(byteArrayOf(), 105), json)
    return true
}
