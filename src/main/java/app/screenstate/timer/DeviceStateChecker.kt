package app.screenstate.timer

import android.app.Activity
import android.app.WallpaperManager
import android.content.Context
import app.ui.base.AppContext

/** Device-state helpers; [ClassResolver] finds the activity that (re)starts the app. */
object DeviceStateChecker {

    /** Whether the app's live wallpaper is the device's wallpaper (asked through the top activity, else the app). */
    @JvmStatic
    fun isWallpaperActive(activities: List<Activity>): Boolean {
        val context: Context = activities.lastOrNull() ?: AppContext.getApplication()
        return WallpaperManager.getInstance(context).wallpaperInfo?.packageName == context.packageName
    }

    object ClassResolver {
        /** The app's launcher activity, or null when the package has none. */
        @JvmStatic
        fun resolve(context: Context): Class<*>? {
            val component = context.packageManager.getLaunchIntentForPackage(context.packageName)?.component ?: return null
            return try {
                Class.forName(component.className)
            } catch (e: ClassNotFoundException) {
                null
            }
        }
    }
}
