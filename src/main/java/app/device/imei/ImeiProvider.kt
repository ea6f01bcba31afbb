package app.device.imei

import android.content.Context
import android.telephony.TelephonyManager
import app.ui.base.AppContext

/** The device's IMEI where the system gives it to the app; else empty. */
object ImeiProvider {
    @JvmStatic
    fun getImei(): String = try {
        val telephony = AppContext.getApplication().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        telephony.imei ?: ""
    } catch (e: SecurityException) {
        ""
    }
}
