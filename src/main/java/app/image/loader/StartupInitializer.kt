/*
 * Installs a new ImageLoader as the loader held by ImagePreloader when this module attaches, but
 * only in the main process. Its other lifecycle callbacks do nothing.
 */
package app.image.loader

import android.app.Application
import android.content.Context
import app.image.loader2.ImagePreloader
import app.modules2.Initializer
import app.modules2.ModulePriority

/**
 * 启动初始化模块。
 */
class StartupInitializer : Initializer {

    override fun getPriority(): Int = ModulePriority.Default.priority()

    override fun onAttach(application: Application, context: Context, isMainProcess: Boolean) {
        // In other processes the method returns before installing any loader.
        if (!isMainProcess) return
        ImagePreloader.getInstance().setValue(ImageLoader())
    }

    /**
     * These lifecycle hooks need no work for this module.
     */
    override fun onTerminate(application: Application) = Unit
    override fun onInit(application: Application, value: Boolean) = Unit
    override fun onTrimMemory(application: Application, level: Int) = Unit
    override fun onLowMemory(application: Application) = Unit
}
