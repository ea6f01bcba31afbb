package app.binding.dependency

import app.download.holder.AppInfo

/** The app info and ids that the request signer and the award config read (held by [SdkInitializer]). */
object SplashAdManager {
    @JvmField
    val instance: SplashAdManager = this

    fun getConfigInstance(): AppInfo = SdkInitializer.appInfo()

    /** Base URL of the award config service: the host value that the app info holds under the channel. */
    fun getConfigValue(): String = SdkInitializer.getConfigByKey(SdkInitializer.getChannel())

    fun getAppId(): String = SdkInitializer.getAppId()

    fun getChannel(): String = SdkInitializer.getChannel()

    val hardwareId: String get() = SdkInitializer.getHardwareId()
}
