package app.bridge

import android.app.WallpaperManager
import app.ui.base.AppContext

/** The bridge to the app's live-wallpaper service: active while that service is the device's wallpaper. */
object ServiceBridge {

    @JvmStatic
    fun isActive(): Boolean {
        val context = AppContext.getApplication()
        return WallpaperManager.getInstance(context).wallpaperInfo?.packageName == context.packageName
    }
}
