package app.device.config

import app.common.text.StringDecryptor
import app.logging.android.AppLogger

object DeviceIdStore : AppLogger() {
    val instance: DeviceIdStore get() = this

    override fun getTag(): String = StringDecryptor.decryptString(byteArrayOf(), 144)
}
