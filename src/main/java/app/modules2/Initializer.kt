package app.modules2

import android.app.Application
import android.content.Context

/**
 * One module's start hooks. [ModuleManager] calls them, highest [getPriority] first, at the
 * Application's matching step; [isMainProcess] is false in the app's other processes.
 */
interface Initializer {

    fun getPriority(): Int

    /** From Application.attachBaseContext. */
    fun onAttach(application: Application, context: Context, isMainProcess: Boolean)

    /** From Application.onCreate. */
    fun onInit(application: Application, isMainProcess: Boolean)

    fun onTrimMemory(application: Application, level: Int)

    fun onTerminate(application: Application)

    fun onLowMemory(application: Application)
}
