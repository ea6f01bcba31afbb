/*
 * Builds signed, encoded parameter strings for API requests. Callers start from getCommonParams or
 * getEmptyParams, add their own pairs, then pass the list to signAndEncode, signBase64 or signMd5.
 * Each signing method sorts the list in place by key, joins the non-empty pairs, appends a decoded
 * separator and the config's appKey, and takes the hex MD5 of the UTF-8 bytes. signAndEncode and
 * signBase64 append the digest to the caller's list and return the whole join as URL-safe Base64,
 * while signMd5 returns only the digest.
 */
package app.network.api

import com.Oo.o.Oo.NativeDecoder
import app.binding.dependency.SplashAdManager
import app.common.text.StringDecryptor
import okio.ByteString.Companion.encodeUtf8

/**
 * API请求参数签名和编码工具类
 * 提供API请求参数的签名、时间戳添加和Base64编码功能
 */
object RequestSigner {
    // 参数排序比较器，确保参数按键名字典序排列
    private val keyComparator = Comparator<Pair<String, String>?> { o1, o2 ->
        when {
            // Null pairs sort after all non-null pairs, and two nulls compare equal.
            o1 == null && o2 == null -> 0
            o1 == null -> 1
            o2 == null -> -1
            else -> {
                // Only keys are compared, by String.compareTo, so "B" sorts before "a"; sortWith
                // is stable, so pairs with equal keys keep their order.
                o1.first.compareTo(o2.first)
            }
        }
    }

    /**
     * 将参数列表转换为字符串，跳过键或值为空的参数
     */
    private fun joinParams(params: List<Pair<String, String>>): String =
        params.asSequence()
            .filter { it.first.isNotEmpty() && it.second.isNotEmpty() }
            .joinToString(separator = NativeDecoder.decode(byteArrayOf(), 154)) { "${it.first}=${it.second}" }

    /**
     * 获取空参数映射
     * @return 空参数映射
     */
    fun getEmptyParams(): MutableList<Pair<String, String>>  {
        val app= SplashAdManager.instance.getConfigInstance()
        // A new empty list is returned on each call, so callers can add to it freely.
        return arrayListOf<Pair<String, String>>(

        )
    }
    /**
     * 获取公共参数并添加时间戳
     */
    fun getCommonParams(): MutableList<Pair<String, String>>  {
        val app= SplashAdManager.instance.getConfigInstance()
        // The timestamp is taken in milliseconds when this is called; any pair whose value is
        // empty is later dropped by joinParams and so is neither signed nor sent.
        return arrayListOf<Pair<String, String>>(
            StringDecryptor.decryptString(byteArrayOf(),92) to app.appNameSuffix,
            StringDecryptor.decryptString(byteArrayOf(),132) to app.sessionToken,
            StringDecryptor.decryptString(byteArrayOf(),154) to app.appId,
            NativeDecoder.decode(byteArrayOf(),202) to app.userId,
            StringDecryptor.decryptString(byteArrayOf(),22) to NativeDecoder.decode(byteArrayOf(),132),
            NativeDecoder.decode(byteArrayOf(),82) to System.currentTimeMillis().toString(),
            StringDecryptor.decryptString(byteArrayOf(),48) to app.channel,
            StringDecryptor.decryptString(byteArrayOf(),11) to app.deviceId,
            StringDecryptor.decryptString(byteArrayOf(),155) to app.oaid,
            StringDecryptor.decryptString(byteArrayOf(),117) to app.suffix,
            NativeDecoder.decode(byteArrayOf(),229) to app.token,
        )

    }
    /**
     * 签名并编码API参数
     * @param isBase64 决定附加参数取值的标志
     * @param params 要签名的参数映射
     * @return Base64编码后的字符串
     */
    fun signAndEncode(isBase64: Boolean, params: MutableList<Pair<String, String>>): String {
        // 按键名排序参数
        params.sortWith(keyComparator)

        // For [("b","2"),("a","1"),("c","")], sorting gives a, b, c and the join keeps only a=1
        // and b=2; appKey is hashed but never added to the list.
        val app= SplashAdManager.instance.getConfigInstance()
        // 拼接参数+应用密钥
        val paramString = "${joinParams(params)}${NativeDecoder.decode(byteArrayOf(),114)}${app.appKey}"

        // 计算MD5签名
        val md5 = paramString.encodeUtf8().md5().hex()
        // The digest pair is added after sorting, so it lands at the end and is not part of its
        // own input.
        params.add(StringDecryptor.decryptString(byteArrayOf(),172) to md5)
        // This pair is also added after hashing, so the signature does not cover it.
        params.add(NativeDecoder.decode(byteArrayOf(),105)
                to (if (isBase64) StringDecryptor.decryptString(byteArrayOf(),230) else NativeDecoder.decode(byteArrayOf(),22)))



        // 转换为字节数组并进行Base64编码
        return joinParams(params).encodeUtf8().base64Url()
    }

    /**
     * 签名参数(MD5)
     * @param params 要签名的参数映射
     * @return MD5签名字符串
     */
    fun signMd5(params: MutableList<Pair<String, String>>): String {
        // 按键名排序参数

        params.sortWith(keyComparator)
        // Apart from the in-place sort, the caller's list is left unchanged.
        val app= SplashAdManager.instance.getConfigInstance()
        // 拼接参数+应用密钥
        val paramString = "${joinParams(params)}${NativeDecoder.decode(byteArrayOf(),42)}${app.appKey}"

        // 计算MD5签名
        return paramString.encodeUtf8().md5().hex()
    }

    /**
     * 签名参数并添加MD5值
     * @param params 要签名的参数映射
     * @return 包含MD5签名的Base64编码字符串
     */
    fun signBase64(params: MutableList<Pair<String, String>>): String {
        // 按键名排序参数
        params.sortWith(keyComparator)
        val app= SplashAdManager.instance.getConfigInstance()
        // 拼接参数+应用密钥
        val paramString = "${joinParams(params)}${NativeDecoder.decode(byteArrayOf(),250)}${app.appKey}"

        val md5 = paramString.encodeUtf8().md5().hex()
        // Signing the same list again would feed this added pair into the next digest.
        params.add(StringDecryptor.decryptString(byteArrayOf(),222) to md5)

        return joinParams(params).encodeUtf8().base64Url()

    }

}
