/*
 * An Initializer with priority 1 whose work happens only when debug is true. onAttach installs an
 * SdkInitProvider as the DeviceInfoHolder implementation and attaches the context to AppBootstrap,
 * and onInit initializes AppBootstrap. The memory and terminate callbacks do nothing.
 */
package com.ralvaren

import android.app.Application
import android.content.Context
import app.device.info2.DeviceInfoHolder
import app.launch.AppBootstrap
import app.sdk.identity.SdkInitProvider
import app.modules2.Initializer
import com.Oo.o.Oo.NativeDecoder

class ModuleInitializer : Initializer {

    companion object {
        @JvmField
        val TAG: String = NativeDecoder.decodeString(byteArrayOf(), 126)
    }

    override fun getPriority(): Int = 1

    override fun onInit(app: Application, debug: Boolean) {
        if (!debug) return

        AppBootstrap.getInstance().initialize(app)
    }

    override fun onAttach(app: Application, context: Context, debug: Boolean) {
        // When debug is false, neither the device provider nor the bootstrap is touched.
        if (!debug) return

        val device = DeviceInfoHolder.getInstance()
        // The provider is assigned before attachContext runs.
        device.impl = SdkInitProvider()

        AppBootstrap.getInstance().attachContext(app, context)
    }

    override fun onLowMemory(app: Application) = Unit

    override fun onTerminate(app: Application) = Unit

    override fun onTrimMemory(app: Application, level: Int) = Unit
}
