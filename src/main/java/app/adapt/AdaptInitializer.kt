/*
 * Module initializer that stores the application in AppContextHolder at attach time. During init,
 * and only in the main process, it registers TimeSync and makes sure its cache is filled.
 */
package app.adapt

import android.app.Application
import android.content.Context
import app.crypto.AppContextHolder
import app.modules2.Initializer
import app.modules2.ModulePriority
import app.timesync.TimeSync

class AdaptInitializer : Initializer {

    override fun getPriority() = ModulePriority.High.priority()

    override fun onInit(application: Application, isMainProcess: Boolean) {
        if (!isMainProcess) return
        // This reads the application back from AppContextHolder, which onAttach fills, so onAttach
        // must run before onInit.
        TimeSync.getInstance().register(AppContextHolder.getApplication())
        TimeSync.getInstance().ensureCached()
    }

    override fun onAttach(application: Application, context: Context, isMainProcess: Boolean) {
        AppContextHolder.init(application)
    }

    override fun onTerminate(application: Application) {
    }

    override fun onTrimMemory(application: Application, level: Int) {
    }

    override fun onLowMemory(application: Application) {
    }
}
