/*
 * Creates a FlowSettings for a fragment whose Boolean flow is fed by permissionRequestCoroutine
 * once the fragment is resumed.
 */
package app.flow.settings

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import com.Oo.o.Oo.NativeDecoder

class FragmentFlowLambda(private val fragment: Fragment, private val controller: LaunchController) : () -> FlowSettings {

    override fun invoke(): FlowSettings {
        val data = MutableLiveData<Boolean>()
        // launchWhenResumed holds the work while the fragment is below RESUMED, so the flow stays
        // silent until then.
        fragment.lifecycleScope.launchWhenResumed { permissionRequestCoroutine(controller, fragment, data) }
        return FlowSettings(NativeDecoder.decodeString(byteArrayOf(), 101), -1L, true, data.asFlow())
    }
}
