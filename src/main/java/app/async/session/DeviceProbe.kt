package app.async.session

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import android.content.res.Resources
import app.ui.base.AppContext

/** Reads system properties and the launcher apps of the device. */
object DeviceProbe {

    @JvmStatic
    fun getSystemPropertyByKey(key: String): String? = try {
        Class.forName("android.os.SystemProperties").getMethod("get", String::class.java)
            .invoke(null, key) as String?
    } catch (e: Exception) {
        null
    }

    fun readSystemProperty(key: String): String = getSystemPropertyByKey(key) ?: ""

    /** The device's kind by its screen size class: a large screen is a tablet, else a phone. */
    @JvmStatic
    fun detectDeviceType(): String {
        val size = Resources.getSystem().configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        return if (size >= Configuration.SCREENLAYOUT_SIZE_LARGE) "tablet" else "phone"
    }

    fun getLauncherApps(): List<ApplicationInfo> {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        return AppContext.getApplication().packageManager.queryIntentActivities(intent, 0)
            .map { it.activityInfo.applicationInfo }
    }
}
