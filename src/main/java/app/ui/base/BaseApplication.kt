/*
 * Application base that drives an AppStartupTask from the process lifecycle: the subclass supplies
 * it through createComponent, and each callback forwards to one of its methods.
 */
package app.ui.base

import android.app.Application
import android.content.Context
import androidx.multidex.MultiDex

abstract class BaseApplication : Application() {

    private val helperLazy by lazy {
        createComponent()
    }
    val appComponent: AppStartupTask
        get() = helperLazy

    abstract fun createComponent(): AppStartupTask

    public override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // MultiDex is installed before the component is first touched, so classes outside the
        // primary dex can load; the lazy component is created here, ahead of onCreate.
        MultiDex.install(this)
        appComponent.initializeWithContext(base)
    }

    override fun onCreate() {
        super.onCreate()
        appComponent.initialize()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        appComponent.stopTracking()
    }

    override fun onTerminate() {
        super.onTerminate()
        appComponent.startTracking()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        appComponent.sendEvent(level)
    }
}
