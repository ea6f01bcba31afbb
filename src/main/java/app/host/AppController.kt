package app.host

import androidx.appcompat.app.AppCompatActivity
import app.crypto.AppContextHolder
import app.databinding.cache.PackageUtils
import java.lang.ref.WeakReference

/** The app's controller as the menu host's facade uses it: runs or not, is bound to one activity at a time, and names the app's version. */
class AppController private constructor() {

    @Volatile
    var isRunning: Boolean = false
        private set

    private var activityRef: WeakReference<AppCompatActivity>? = null

    val boundActivity: AppCompatActivity? get() = activityRef?.get()

    fun getVersionName(): String = PackageUtils.getCurrentVersionName(AppContextHolder.getContext())

    fun start() {
        isRunning = true
    }

    fun stop() {
        isRunning = false
    }

    fun bindActivity(activity: AppCompatActivity) {
        activityRef = WeakReference(activity)
    }

    fun release() {
        activityRef = null
        isRunning = false
    }

    companion object {
        @JvmStatic
        val instance: AppController by lazy { AppController() }
    }
}
