package app.device.info

import android.os.Build
import app.common.text.StringDecryptor
import app.adapt.ActivityHost as AdaptState
import app.ads.tracking.SinkBuilder
import app.crypto.NetworkUtils
import com.Oo.o.Oo.NativeDecoder
import java.util.Locale

object DeviceInfo {
    val instance: DeviceInfo get() = this

    private val infoLazy: Map<String, String> by lazy {
        AdaptState.getInstance().policy
        val map = LinkedHashMap<String, String>()
        map[NativeDecoder.decodeString(byteArrayOf(), 0xFE)] = Build.BRAND
        map[NativeDecoder.decodeString(byteArrayOf(), 0x56)] = Build.MODEL
        map[StringDecryptor.decryptString(byteArrayOf(), 0x1E)] = Build.VERSION.SDK_INT.toString()
        map
    }

    // Returns the lower-cased Wi-Fi SSID only when it contains one of the expected markers
    private fun lowerCaseIfMatch(toCheckSsid: Boolean): String {
        if (!AdaptState.getInstance().enabled) {
            return ""
        }
        var ssid = ""
        if (toCheckSsid) {
            ssid = NetworkUtils.getWifiSsid().lowercase(Locale.getDefault())
            if (!ssid.contains(NativeDecoder.decodeString(byteArrayOf(), 0x2E)) &&
                !ssid.contains(NativeDecoder.decodeString(byteArrayOf(), 8))
            ) {
                return ""
            }
        }
        return ssid
    }

    fun getDeviceInfo(toCheckSsid: Boolean = false): HashMap<String, String> {
        val outputMap = HashMap<String, String>()
        try {
            outputMap.putAll(infoLazy)
            val attributesMap = SinkBuilder.create().getAttributes()
            if (attributesMap.isNotEmpty()) {
                outputMap.putAll(attributesMap)
            }
            val paramsMap = SinkBuilder.create().getSink()?.params
            if (paramsMap != null) {
                outputMap.putAll(paramsMap)
            }
            outputMap[StringDecryptor.decryptString(byteArrayOf(), 0x6A)] = AdaptState.getInstance().policy.appId
            outputMap[NativeDecoder.decodeString(byteArrayOf(), 0xDE)] = lowerCaseIfMatch(toCheckSsid)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return outputMap
    }
}
