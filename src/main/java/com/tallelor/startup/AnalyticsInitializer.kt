/*
 * Sets an analytics reporter as the value of the cached log sink while the application attaches,
 * but only if third-party code is enabled; every other lifecycle callback is empty.
 */
package com.tallelor.startup

import android.app.Application
import android.content.Context
import app.ads.tracking.CachedLogSink
import app.analytics2.AnalyticsReporter
import app.modules2.Initializer
import app.modules2.ModulePriority

class AnalyticsInitializer : Initializer {
    override fun getPriority(): Int = ModulePriority.Default.priority()

    override fun onAttach(
        application: Application,
        context: Context,
        thirdPartyEnabled: Boolean,
    ) {
        // When third-party code is disabled, the sink keeps whatever value it already held.
        if (!thirdPartyEnabled) return
        CachedLogSink.obtain().setValue(AnalyticsReporter())
    }

    override fun onInit(application: Application, thirdPartyEnabled: Boolean) {}
    override fun onTerminate(application: Application) {}
    override fun onLowMemory(application: Application) {}
    override fun onTrimMemory(application: Application, level: Int) {}
}
