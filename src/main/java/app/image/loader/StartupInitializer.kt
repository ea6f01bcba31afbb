package app.image.loader

import android.app.Application
import android.content.Context
import app.image.loader2.ImagePreloader
import app.modules2.Initializer
import com.image.core.modules.api.Priorities

/**
 * 启动初始化模块。
 */
class StartupInitializer : Initializer {

    override fun getPriority(): Int = Priorities.getPriority()

    override fun create(application: Application, context: Context, isMainProcess: Boolean) {
        if (!isMainProcess) return
        ImagePreloader.instance.valueOf(ImageLoader())
    }

    override fun attach(application: Application) = Unit
    override fun onForegroundChanged(application: Application, value: Boolean) = Unit
    override fun trimMemory(application: Application, level: Int) = Unit
    override fun onLowMemory(application: Application) = Unit
}
