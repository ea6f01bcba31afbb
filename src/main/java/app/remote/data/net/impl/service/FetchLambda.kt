/*
 * Builds a signed request from the common parameters plus the JSON-encoded params and sends it
 * through the store's service; any exception becomes a default response carrying the error
 * message.
 */
package app.remote.data.net.impl.service

import app.network.api.RequestSigner
import app.session.repository.SessionStore
import app.network.model3.ApiResponse
import app.crypto.GsonUtils
import com.Oo.o.Oo.NativeDecoder

suspend fun fetchSession(params: List<Any>, store: SessionStore): ApiResponse<Any> {
    val list = RequestSigner.getCommonParams().apply {
        // A null JSON result is sent as an empty string.
        add(NativeDecoder.decodeString(byteArrayOf(), 97) to (GsonUtils.toJson3(params) ?: ""))
    }
    val s1 = RequestSigner.signBase64(list)
    return try {
        store.getService().fetch(s1).await() as ApiResponse<Any>
    } catch (e: Exception) {
        ApiResponse.getSuccessCodeDefault(message = e.message.toString())
    }
}
