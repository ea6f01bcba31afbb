package app.timing.base

import app.network.model2.AdaptPolicy

/** The adapt state's policy until a device info provider is registered: no identity known yet. */
class TimingSource : AdaptPolicy {
    override val appId = ""
    override val appKey = ""
    override val channel = ""
    override val oaid = ""
    override val version = ""
    override val serialNumber = ""
    override val deviceName = ""
    override val imei = ""
    override val androidId = ""
    override val userAgent = ""
    override val fallbackId = ""
}
