/*
 * Creates a FlowSettings backed by a LiveData that a permission check fills once the activity is
 * resumed.
 */
package app.flow.settings

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import com.Oo.o.Oo.NativeDecoder

class FlowLaunchLambda(private val activity: FragmentActivity) : () -> FlowSettings {

    override fun invoke(): FlowSettings {
        val data = MutableLiveData<Boolean>()
        activity.lifecycleScope.launchWhenResumed { liveDataLaunchCoroutine(activity, data) }
        // The flow emits nothing until the coroutine sets a value; the trailing true is passed
        // here but not in the fragment variant.
        return FlowSettings(NativeDecoder.decodeString(byteArrayOf(), 75), -1L, true, data.asFlow(), true)
    }
}
