package app.permission.flow

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.common.text.StringDecryptor
import app.databinding.cache.NetworkUtils
import app.device.system.LogUtil
import app.network.model2.Consumer
import app.network.model3.ApiResponse
import app.prefs.KeyValueStore
import app.session.repository.SessionRepository
import app.ui.base.AppContext
import com.Oo.o.Oo.NativeDecoder
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StartupGate private constructor() {
    private var resultCallback: Consumer<Boolean>? = null
    private var launchJob: Job? = null

    fun start(activity: FragmentActivity, callback: Consumer<Boolean>) {
        resultCallback = callback

        SessionRepository.ConfigProvider.getInstance().itemResultLive.observe(activity) { response: ApiResponse<*> ->
            this.onAdStateChanged(response)
        }

        // Releases the gate on its own once the delay has passed.
        launchJob = activity.lifecycleScope.launch {
            val delayMillis: Long = this@StartupGate.delayMillis

            LogUtil.warning(StringDecryptor.decryptString(byteArrayOf(), 67), NativeDecoder.decodeString(byteArrayOf(), 199) + delayMillis)
            delay(delayMillis)
            release(StringDecryptor.decryptString(byteArrayOf(), 94), true)
        }
    }

    val delayMillis: Long
        get() {
        val delay: Long

        if (!NetworkUtils.isNetworkAvailable(AppContext.getApplication())) {
            delay = 0
        } else {
            delay = 5000
        }

        return delay
    }

    private fun onAdStateChanged(response: ApiResponse<*>) {
        LogUtil.warning(StringDecryptor.decryptString(byteArrayOf(), 184), StringDecryptor.decryptString(byteArrayOf(), 144) + response.code)
        release(NativeDecoder.decodeString(byteArrayOf(), 168))
    }

    private fun release(reason: String?, force: Boolean = false): Boolean {
        LogUtil.warning(NativeDecoder.decodeString(byteArrayOf(), 134), StringDecryptor.decryptString(byteArrayOf(), 133) + reason + StringDecryptor.decryptString(byteArrayOf(), 57) + force)

        KeyValueStore.instance.timestampA = System.currentTimeMillis()

        if (resultCallback != null) {
            resultCallback!!.accept(true)
            resultCallback = null
        }

        if (launchJob != null) {
            launchJob!!.cancel()
            launchJob = null
        }

        return true
    }

    companion object {
        private val INSTANCE_HOLDER: Lazy<StartupGate> = lazy { StartupGate() }

        private val TAG = StringDecryptor.decryptString(byteArrayOf(), 132)

        val instance: StartupGate
            get() {
            return INSTANCE_HOLDER.value
        }
    }
}
