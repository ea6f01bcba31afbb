package app.modules2

import android.app.Application
import android.content.Context
import app.adapt.AdaptInitializer
import app.databinding.cache.ProcessNames
import app.image.loader.StartupInitializer as ImageStartupInitializer
import app.logging.startup.XlogStartupTask
import app.startup.AppInitTask
import com.app.startup.AppInitializer
import com.app.startup3.StartupInitializer as WallpaperStartupInitializer
import app.databinding6.StartupInitializer as PromptStartupInitializer
import com.ralvaren.ModuleInitializer
import com.ads.AdPlugin
import app.module.base.task.TaskRegistry
import com.tallelor.guard.GuardInitializer
import com.tallelor.startup.AnalyticsInitializer

/** Runs the app's module initializers at each step of the Application's life, highest priority first. */
class ModuleManager private constructor() {

    private val initializers: List<Initializer> = listOf(
        AdaptInitializer(),
        AppInitTask(),
        XlogStartupTask(),
        ImageStartupInitializer(),
        AnalyticsInitializer(),
        ModuleInitializer(),
        AppInitializer(),
        GuardInitializer(),
        WallpaperStartupInitializer(),
        PromptStartupInitializer(),
        AdPlugin(),
    ).sortedByDescending { it.getPriority() }

    // The component hands on its channel name (AppComponent.getProcessName); the process is asked for its own name.
    fun attachModules(application: Application, context: Context, channel: String) {
        initializers.forEach { it.onAttach(application, context, isMainProcess(application)) }
    }

    fun initModules(application: Application) {
        initializers.forEach { it.onInit(application, isMainProcess(application)) }
        TaskRegistry.getInstance().getTasks().forEach { application.registerActivityLifecycleCallbacks(it) }
    }

    private fun isMainProcess(application: Application): Boolean =
        !ProcessNames.isOtherPackage(application, ProcessNames.currentProcessName())

    fun dispatchEvent(application: Application, level: Int) {
        initializers.forEach { it.onTrimMemory(application, level) }
    }

    fun trackStart(application: Application) {
        initializers.forEach { it.onTerminate(application) }
    }

    fun trackStop(application: Application) {
        initializers.forEach { it.onLowMemory(application) }
    }

    companion object {
        private val lazyInstance = lazy { ModuleManager() }

        @JvmStatic
        fun getInstance(): ModuleManager = lazyInstance.value
    }
}
