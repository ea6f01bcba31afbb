package com.app.startup

import android.app.Application
import android.content.Context
import app.common.text.codec.StringDecoder
import app.lifecycle.hook.ActivityLifecycleListener
import app.modules2.Initializer
import app.logging.Logger2

class AppInitializer : Initializer {
    override fun attach(application: Application, context: Context, isMainProcess: Boolean) {}
    override fun onCreate(application: Application) {}
    override fun onTrimMemory(application: Application, level: Int) {}
    override fun onTerminate(application: Application) {}

    override fun init(application: Application, isDebug: Boolean) {
        if (!isDebug) return
        Logger2.logVerboseLegacy(
            StringDecoder.decode(byteArrayOf(), 86),
            StringDecoder.decode(byteArrayOf(), 202)
        )
        ActivityLifecycleListener.register(application)
    }

    override fun getPriority(): Int = 1
}
