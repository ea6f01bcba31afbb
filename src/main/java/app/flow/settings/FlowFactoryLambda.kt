/*
 * Builds a FlowSettings whose second argument is the StartupGate delay and whose cold Boolean flow
 * runs three startup calls and then emits true; a shared instance sits in the companion.
 */
package app.flow.settings

import app.binding.dependency.SdkInitializer
import app.cache.holder.CacheFacade
import app.permission.flow.PermissionHelper
import app.permission.flow.AdManager as StartupGate
import com.Oo.o.Oo.NativeDecoder
import kotlinx.coroutines.flow.flow

class FlowFactoryLambda : () -> FlowSettings {

    override fun invoke(): FlowSettings {
        val invokeParam = StartupGate.getInstance().getDelayMillis()
        // The flow is cold, so the three calls run only when it is collected, and again on every
        // new collection.
        val obj = flow {
            PermissionHelper.applyRetryInterval()
            CacheFacade.pause()
            SdkInitializer.runPendingAction()
            emit(true)
        }
        return FlowSettings(NativeDecoder.decodeString(byteArrayOf(), 87), invokeParam, false, obj)
    }

    companion object {
        @JvmField
        val instance = FlowFactoryLambda()
    }
}
