package app.flow.settings

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope

/** LaunchController's retry-state step: once resumed, waits for the wallpaper state (observeLiveDataCoroutine). */
class StatusFlowProvider(private val activity: FragmentActivity, private val controller: LaunchController) : () -> FlowSettings {

    override fun invoke(): FlowSettings {
        val data = MutableLiveData<Boolean>()
        activity.lifecycleScope.launchWhenResumed { observeLiveDataCoroutine(activity, data) }
        return FlowSettings(StatusFlowProvider::class.java.simpleName, -1L, true, data.asFlow())
    }
}
