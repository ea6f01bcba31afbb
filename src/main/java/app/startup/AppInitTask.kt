/*
 * Startup module that runs only in the main process. It makes sure MMKV is initialized, then
 * installs an MmkvStorage as the backing store of the preferences wrapper; its other lifecycle
 * hooks do nothing.
 */
package app.startup

import android.app.Application
import android.content.Context
import app.crypto.AppContextHolder
import app.modules2.Initializer
import app.modules2.ModulePriority
import app.prefs.store.PrefsImpl
import com.tencent.mmkv.MMKV

/**
 * App initialization: MMKV key-value store setup.
 */
class AppInitTask : Initializer {

    override fun getPriority(): Int = ModulePriority.Init.priority()

    override fun onAttach(app: Application, context: Context, isMainProcess: Boolean) {
        if (!isMainProcess) return

        // Initialize MMKV
        if (MMKV.getRootDir().isNullOrEmpty()) {
            // This runs only when MMKV reports no root directory, so a setup that already happened
            // is not repeated.
            MMKV.initialize(AppContextHolder.getContext())
        }

        // Set storage to MMKV
        PrefsImpl.obtain().setValue(MmkvStorage())
    }

    override fun onTerminate(app: Application) {}
    override fun onLowMemory(app: Application) {}
    override fun onInit(app: Application, isForeground: Boolean) {}
    override fun onTrimMemory(app: Application, level: Int) {}
}
