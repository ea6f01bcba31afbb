/*
 * Adds a result filter to the shared request configuration during init, but only when third-party
 * code is enabled; the filter drops each task that the guard check rejects. The check reads
 * foreground state and a config value from the SDK singleton, compares them with decrypted
 * strings, and logs its verdict with the task name. The remaining lifecycle callbacks are empty.
 */
package com.tallelor.guard

import android.app.Application
import android.content.Context
import app.debug.monitor.RequestConfig
import app.task.model.TaskDescriptor
import app.binding.dependency.SdkInitializer
import app.common.text.StringDecryptor
import app.databinding10.RouterHelper
import app.logging.Logger2
import app.modules2.Initializer
import app.ui.bind.settings.ConfigValueSource
import com.Oo.o.Oo.NativeDecoder

class GuardInitializer : Initializer {
    override fun getPriority(): Int = 0

    private val configSource: ConfigValueSource by lazy {
        RouterHelper.navigate(NativeDecoder.decodeString(byteArrayOf(), 16)) as ConfigValueSource
    }

    // Lets a task through only in the foreground, unless both the config value and the task name match.
    private fun checkGuard(task: TaskDescriptor): Boolean {
        val sdk = SdkInitializer.instance
        // The && short-circuits, so a task seen in the background is rejected without reading the
        // config value or decrypting any string.
        val allowed = sdk.isForeground() &&
            !(sdk.getConfigInstance().getValue(StringDecryptor.decryptString(byteArrayOf(), 112)) == StringDecryptor.decryptString(byteArrayOf(), 140) && task.name == StringDecryptor.decryptString(byteArrayOf(), 4))
        Logger2.logTrace(NativeDecoder.decodeString(byteArrayOf(), 129) + allowed + NativeDecoder.decodeString(byteArrayOf(),  102) + task.name)
        return allowed
    }

    override fun onAttach(
        application: Application,
        context: Context,
        thirdPartyEnabled: Boolean,
    ) {

    }

    override fun onInit(application: Application, thirdPartyEnabled: Boolean) {
        // When third-party code is disabled, this initializer adds no filter and its tasks go
        // unchecked.
        if(!thirdPartyEnabled){
            return
        }
        RequestConfig.getInstance().addResultFilter { !checkGuard(it) } // a result filter that answers true drops the task
    }

    override fun onTerminate(application: Application) {

    }

    override fun onLowMemory(application: Application) {

    }

    override fun onTrimMemory(application: Application, level: Int) {

    }
}
