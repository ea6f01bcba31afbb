/*
 * Runs the permission check for an activity and forwards each reported active state into the given
 * LiveData on the main thread.
 */
package app.flow.settings

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.permission.flow.PermissionHelper
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

internal suspend fun liveDataLaunchCoroutine(activity: FragmentActivity, data: MutableLiveData<Boolean>) {
    PermissionHelper.checkAndRequest(activity) { isActive ->
        // LiveData.setValue must be called from the main thread.
        MainScope().launch {
            data.value = isActive
        }
    }
}
