/*
 * Process-wide holder for the active AppInfo: getInstance lazily creates a single
 * DeviceInfoHolder, and impl returns a caller-set AppInfo or else a lazily built
 * DefaultDeviceIdProvider.
 */
package app.device.info2

import app.device.identity.provider.DefaultDeviceIdProvider
import app.download.holder.AppInfo
import com.Oo.o.Oo.NativeDecoder

class DeviceInfoHolder {
    private var customImpl: AppInfo? = null

    /**
     * The default is only built on the first read of impl while no custom one is set, and Kotlin's
     * lazy initialises it under a lock.
     */
    private val lazyImpl = lazy { DefaultDeviceIdProvider() }

    private val defaultImpl: AppInfo
        get() = lazyImpl.value

    // Falls back to the default provider until one is set
    var impl: AppInfo
        get() = customImpl ?: defaultImpl
        set(value) {
            customImpl = value
        }

    companion object {
        @JvmField
        val CONSTANT: String = NativeDecoder.decodeString(byteArrayOf(), 212)

        private val lazyHolder = lazy { DeviceInfoHolder() }
        @JvmStatic
        fun getInstance(): DeviceInfoHolder {
            return holder
        }
        private val holder: DeviceInfoHolder
            get() = lazyHolder.value
    }
}
