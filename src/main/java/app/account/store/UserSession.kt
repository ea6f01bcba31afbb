/*
 * Loads one user info response per process, trying a JSON copy in MMKV first and the attribution
 * service only when that copy is missing or unreadable. getUser runs the lookup and then publishes
 * the result, null included, to a LiveData on the main thread. restoreSession publishes only the
 * stored copy, with no network call. Callers watch the shared LiveData through observeUser.
 */
package app.account.store

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.device.imei.ImeiProvider
import app.attribution.AttributionFlags
import app.attribution.ServiceHolder
import app.network.model.InfoResponse
import app.ui.base.AppContext
import app.databinding.cache.MetaDataReader
import app.base.framework.core.util.storage.Storage
import app.binding.dependency.EventTracker
import app.binding.dependency.SdkInitializer
import app.common.text.StringDecryptor
import com.google.gson.Gson
import com.Oo.o.Oo.NativeDecoder
import com.tencent.mmkv.MMKV
import events.AdEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object UserSession {

    private val tag = StringDecryptor.decryptString(byteArrayOf(), 211)
    val mmkv: MMKV by lazy { MMKV.mmkvWithID(StringDecryptor.decryptString(byteArrayOf(), 137)) }
    private val gson: Gson by lazy { AppContext.getDelegate().gson() }
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, and Main lets
     * LiveData.value be assigned safely.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val userLiveData = MutableLiveData<InfoResponse>()

    private fun loadCached(): InfoResponse? {
        val json = mmkv.getString(StringDecryptor.decryptString(byteArrayOf(), 236), "")
        if (json.isNullOrEmpty()) return null
        // Malformed JSON counts as no cache, so getUser falls through to the network.
        return try { gson.fromJson(json, InfoResponse::class.java) } catch (_: Exception) { null }
    }

    private suspend fun fetchRemote(): InfoResponse? = withContext(Dispatchers.Default) {
        return@withContext try {
            val channelId = MetaDataReader.readMetaData(
                AppContext.getApplication(), NativeDecoder.decodeString(byteArrayOf(), 58), "")
            val imeiVal = ImeiProvider.getImei()
            val oaidVal = SdkInitializer.getOaid()
            val uidVal = SdkInitializer.getUid()
            // IMEI wins when present, otherwise uid is sent.
            val id = if (imeiVal.isEmpty()) uidVal else imeiVal
            // Empty OAID gives uid; otherwise IMEI if present, else OAID. E.g. IMEI "" and OAID
            // "x" gives "x".
            val oaid = if (oaidVal.isEmpty()) uidVal else if (imeiVal.isEmpty()) oaidVal else imeiVal
            val resp = ServiceHolder.attributionService
                .queryAttribution(
                    channelId,
                    NativeDecoder.decodeString(byteArrayOf(), 91),
                    oaid.uppercase(), id.uppercase(),
                    if (oaidVal.isEmpty()) null else oaidVal.uppercase())
            // Only these results are reported and cached.
            if (resp.info?.result == StringDecryptor.decryptString(byteArrayOf(), 156) || resp.info?.result == NativeDecoder.decodeString(byteArrayOf(), 218)) {
                // The tracked value is one label when the result matches one specific code, and
                // the other label otherwise.
                EventTracker.trackEvent(
                    StringDecryptor.decryptString(byteArrayOf(), 229),
                    mapOf(NativeDecoder.decodeString(byteArrayOf(), 108) to if (resp.info?.result == NativeDecoder.decodeString(byteArrayOf(), 241))
                        StringDecryptor.decryptString(byteArrayOf(), 117) else NativeDecoder.decodeString(byteArrayOf(), 224)))
                mmkv.putString(NativeDecoder.decodeString(byteArrayOf(), 147), gson.toJson(resp))
            }
            resp
        } catch (e: Exception) {
            // Only AdEvent failures record their code; every failure returns null.
            if (e is AdEvent) AttributionFlags.markAttributed(e.code)
            null
        }
    }

    suspend fun getUser(): InfoResponse? {
        // The network is reached only when loadCached returns null.
        val u = loadCached() ?: fetchRemote()
        withContext(Dispatchers.Main) { userLiveData.value = u }
        return u
    }

    fun openStorage(): Storage.Handle = Storage.open(StringDecryptor.decryptString(byteArrayOf(), 244))

    fun isAnonymous(user: InfoResponse?): Boolean =
        user?.info?.result == StringDecryptor.decryptString(byteArrayOf(), 117)

    fun restoreSession(): Boolean {
        val cached = loadCached() ?: return false
        // Returns true before the launched assignment runs.
        scope.launch { userLiveData.value = cached }
        return true
    }

    fun observeUser(): LiveData<InfoResponse> = userLiveData
}
