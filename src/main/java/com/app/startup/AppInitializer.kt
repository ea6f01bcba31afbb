/*
 * Plugs into application startup as an Initializer. Only onInit does any work, and only in debug
 * builds, where it writes one verbose log entry and then registers activity tracking on the
 * application. The other lifecycle callbacks do nothing.
 */
package com.app.startup

import com.Oo.o.Oo.NativeDecoder
import android.app.Application
import android.content.Context
import app.adapt.ActivityTracker
import app.modules2.Initializer
import app.logging.Logger2

class AppInitializer : Initializer {
    override fun onAttach(application: Application, context: Context, isMainProcess: Boolean) {}
    override fun onLowMemory(application: Application) {}
    override fun onTrimMemory(application: Application, level: Int) {}
    override fun onTerminate(application: Application) {}

    override fun onInit(application: Application, isDebug: Boolean) {
        // Non-debug builds return here, so they neither log nor register the activity tracker.
        if (!isDebug) return
        Logger2.logVerboseLegacy(
            NativeDecoder.decode(byteArrayOf(), 86),
            NativeDecoder.decode(byteArrayOf(), 202)
        )
        // This runs after the log call, and only once the debug check has passed.
        ActivityTracker.getInstance().register(application)
    }

    override fun getPriority(): Int = 1
}
