/*
 * Wraps the AppBootstrap agreement status LiveData as a flow inside a FlowSettings with 5000L as
 * its second argument; a shared instance sits in the companion.
 */
package app.flow.settings

import androidx.lifecycle.asFlow
import app.launch.AppBootstrap
import com.Oo.o.Oo.NativeDecoder

class TimeoutFlowLambda : () -> FlowSettings {

    override fun invoke(): FlowSettings {
        val flow = AppBootstrap.getInstance().getAgreementStatus().asFlow()
        return FlowSettings(NativeDecoder.decodeString(byteArrayOf(), 83), 5000L, false, flow)
    }

    companion object {
        @JvmField
        val instance = TimeoutFlowLambda()
    }
}
