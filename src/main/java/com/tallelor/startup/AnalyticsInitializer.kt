package com.tallelor.startup

import android.app.Application
import android.content.Context
import app.ads.tracking.CachedLogSink
import app.analytics2.AnalyticsReporter
import app.modules2.Initializer
import app.modules2.ModulePriority

class AnalyticsInitializer : Initializer {
    override val priority: Int
        get() = ModulePriority.Default.priority()

    override fun onCreate(
        application: Application,
        context: Context,
        thirdPartyEnabled: Boolean,
    ) {
        if (!thirdPartyEnabled) return
        CachedLogSink.getInstance().register(AnalyticsReporter())
    }

    override fun onSetup(application: Application, thirdPartyEnabled: Boolean) {}
    override fun onStart(application: Application) {}
    override fun onStop(application: Application) {}
    override fun onTrimMemory(application: Application, level: Int) {}
}
