/*
 * Logs the configured permission flag through the controller's tracker, then requests permissions
 * for a fragment and marks the given LiveData true when the second callback fires.
 */
package app.flow.settings

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.permission.flow.PermissionHelper
import app.session.repository.SessionRepository
import com.Oo.o.Oo.NativeDecoder
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

internal suspend fun permissionRequestCoroutine(
    controller: LaunchController,
    fragment: Fragment,
    data: MutableLiveData<Boolean>
) {
    val logTracer = controller.getTracker()
    val config = SessionRepository.ConfigProvider.getConfig()
    val permissionSettings = config.showPermission
    // The logged message is a decoded prefix followed by the result of isShowPermission().
    logTracer.logTraceMessage("${NativeDecoder.decodeString(byteArrayOf(), 52)}${config.isShowPermission()}")
    // The first callback ignores its argument; only the second one reaches the LiveData.
    PermissionHelper.requestPermissions(fragment,
        { b: Boolean? -> },
        { b: Boolean? -> launchSetTrue(data, b) }
    )
}

/**
 * The Boolean argument is not read, so a false or null result still sets the value to true, posted
 * on the main thread.
 */
private fun launchSetTrue(
    data: MutableLiveData<Boolean>,
    b: Boolean?
) {
    MainScope().launch { data.value = true }
}
