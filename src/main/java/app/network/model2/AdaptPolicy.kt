package app.network.model2

/** The identity values the app's adapt state hands on (set once the device info provider is registered). */
interface AdaptPolicy {
    val appId: String
    val appKey: String
    val channel: String
    val oaid: String
    val version: String
    val serialNumber: String
    val deviceName: String
    val imei: String
    val androidId: String
    val userAgent: String
    val fallbackId: String
}
