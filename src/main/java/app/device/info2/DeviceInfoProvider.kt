/*
 * Supplies AdaptPolicy identity fields, most of them read afresh from SdkInitializer.instance on
 * every access, with version taken from the package version code, androidId from DebugSettings and
 * userAgent from SystemPropertyReader. fallbackId is the only cached value: it is kept in an
 * ExpiringValue and recomputed from the ServiceBridge state whenever the cache yields null or
 * empty.
 */
package app.device.info2

import app.binding.dependency.SdkInitializer
import app.bridge.ServiceBridge
import app.cache.resource.SystemPropertyReader
import app.common.text.StringDecryptor
import app.databinding.cache.ExpiringValue
import app.databinding.cache.PackageUtils
import app.debug.DebugSettings
import app.network.model2.AdaptPolicy
import app.ui.base.AppContext
import com.Oo.o.Oo.NativeDecoder

class DeviceInfoProvider : AdaptPolicy {
    override val appId: String
        get() = SdkInitializer.instance.appId

    override val appKey: String
        get() = SdkInitializer.instance.appKey

    override val channel: String
        get() = SdkInitializer.instance.channel

    override val oaid: String
        get() = SdkInitializer.instance.oaid

    override val version: String
        get() = PackageUtils.getCurrentVersionCode(AppContext.getApplication()).toString()

    /**
     * serialNumber maps to sdkName, deviceName to deviceId and imei to hardwareId, so these fields
     * do not share names with their sources.
     */
    override val serialNumber: String
        get() = SdkInitializer.instance.sdkName

    override val deviceName: String
        get() = SdkInitializer.instance.deviceId

    override val imei: String
        get() = SdkInitializer.instance.hardwareId

    override val androidId: String
        get() = DebugSettings.getInstance().androidId

    override val userAgent: String
        get() = SystemPropertyReader().getDeviceId()

    override val fallbackId: String
        get() {
            val v = cache.getValueOrNull()
            if (v.isNullOrEmpty()) {
                // Pick the value by bridge state and keep it until the cache expires
                val serviceState = ServiceBridge.isActive()
                val token = if (serviceState) NativeDecoder.decodeString(byteArrayOf(), 127)
                    else StringDecryptor.decryptString(byteArrayOf(), 74)
                // Once stored, later reads within the cache lifetime skip the bridge check, even
                // if the bridge state has changed since.
                cache.setValue(token)
                return token
            }
            return v
        }

    /**
     * Though declared after fallbackId, this initialiser runs at construction, so the cache exists
     * before any getter can use it.
     */
    private val cache = ExpiringValue<String>(30_000L)
}
