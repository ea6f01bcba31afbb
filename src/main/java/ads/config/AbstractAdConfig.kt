/*
 * Holds ad settings as string pairs and derives boolean flags from them. At construction a fixed
 * ordered map of decoded keys to decoded values is built, and its keys are captured once. Lookups
 * go through the separate values map instead, which starts empty, so getValue returns the decoded
 * fallback until something fills it. Each platform flag compares one looked-up value with a
 * decoded constant, and shouldShowAds returns one of those flags whenever a debug mode is on.
 */
package ads.config

import app.common.text.StringDecryptor
import app.debug.DebugSettings
import com.Oo.o.Oo.NativeDecoder

abstract class AbstractAdConfig {
    val configMap: LinkedHashMap<String, String> = linkedMapOf(
        NativeDecoder.decodeString(byteArrayOf(), 229) to StringDecryptor.decryptString(byteArrayOf(), 240),
        NativeDecoder.decodeString(byteArrayOf(), 132) to StringDecryptor.decryptString(byteArrayOf(), 227),
        NativeDecoder.decodeString(byteArrayOf(), 12) to StringDecryptor.decryptString(byteArrayOf(), 122),
        StringDecryptor.decryptString(byteArrayOf(), 182) to StringDecryptor.decryptString(byteArrayOf(), 20),
        NativeDecoder.decodeString(byteArrayOf(), 28) to NativeDecoder.decodeString(byteArrayOf(), 114)
    )
    val values = HashMap<String, String>()

    /**
     * toList copies the keys in insertion order once, so later changes to configMap are not
     * reflected here.
     */
    val keys = configMap.keys.toList()

    // Falls back to a default when the key is missing or its value is empty.
    fun getValue(key: String): String {
        return values[key].takeIf { !it.isNullOrEmpty() } ?: NativeDecoder.decodeString(byteArrayOf(), 175)
    }

    // Debug switches take precedence over the configured value.
    val shouldShowAds: Boolean
        get() = when {
            // The modes are checked in this order, so if several debug modes are on at once,
            // tablet wins over Android, web and iOS.
            DebugSettings.isTabletMode() -> isTabletDevice
            DebugSettings.isAndroidMode() -> isAndroidPlatform
            DebugSettings.isWebMode() -> isWebPlatform
            DebugSettings.isIosMode() -> isIosPlatform
            else -> getValue(DebugSettings.getItemValue().getItemResultLive()) == StringDecryptor.decryptString(byteArrayOf(), 72)
        }

    val isIosPlatform: Boolean
        get() = getValue(StringDecryptor.decryptString(byteArrayOf(), 115)) == NativeDecoder.decodeString(byteArrayOf(), 102)

    val isAndroidPlatform: Boolean
        get() = getValue(StringDecryptor.decryptString(byteArrayOf(), 0)) == NativeDecoder.decodeString(byteArrayOf(), 210)

    val isTabletDevice: Boolean
        get() = getValue(NativeDecoder.decodeString(byteArrayOf(), 160)) == NativeDecoder.decodeString(byteArrayOf(), 16)

    val isMobileDevice: Boolean
        get() = getValue(StringDecryptor.decryptString(byteArrayOf(), 27)) == NativeDecoder.decodeString(byteArrayOf(), 79)

    val isWebPlatform: Boolean
        get() = getValue(NativeDecoder.decodeString(byteArrayOf(), 97)) == StringDecryptor.decryptString(byteArrayOf(), 123)

    abstract fun loadConfig()
}
