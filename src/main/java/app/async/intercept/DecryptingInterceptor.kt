/*
 * Replaces each response body with HttpClients.normalizeJson applied to its text. Status, headers
 * and content type are kept from the original response, and if normalizeJson throws, the unchanged
 * text is used.
 */
package app.async.intercept

import app.async.HttpClients
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * 响应解密拦截器：
 * - 读取原始响应体
 * - 调用 ResponseDecryptor.normalizeJson 处理
 * - 用新的 body 重新构造 Response 返回给上层
 */
class DecryptingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val originalResponse = chain.proceed(request)

        val responseBody = originalResponse.body
        val contentType = responseBody?.contentType()
        // string() reads and closes the whole body, so the response must be rebuilt with a new
        // body. A missing body becomes empty text.
        val rawBodyString = responseBody?.string() ?: ""

        val decryptedJson = try {
            HttpClients.normalizeJson(rawBodyString)
        } catch (e: Exception) {
            // 处理失败时使用原始 body
            e.printStackTrace()
            rawBodyString
        }

        // 构建新的 ResponseBody 并返回新的 Response
        val newResponse = originalResponse.newBuilder()
            .body(decryptedJson.toResponseBody(contentType)).build()

        return newResponse
    }
}
