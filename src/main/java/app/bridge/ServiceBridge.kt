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

    /** The version the debug panel shows for the bridge; no file tells where it comes from (a plain holder). */
    private var version: String = ""

    @JvmStatic
    fun setVersion(value: String) {
        version = value
    }

    @JvmStatic
    fun getVersion(): String = version
}
