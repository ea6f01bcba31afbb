package app.config.refresh

import com.Oo.o.Oo.NativeDecoder
import androidx.annotation.MainThread
import androidx.collection.arrayMapOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.model.FeatureSwitches
import app.binding.dependency.EventTracker
import app.binding.dependency.SdkInitializer
import app.common.text.StringDecryptor
import app.logging.Logger2
import app.network.model3.ApiResponse
import app.session.repository.SessionRepository
import app.text.strings.StringDecoder
import app.timesync.TimeSync
import app.work.task.TaskWorker

object RefreshConfig {
    private val TAG = StringDecoder.decodeText332()
    private const val SECONDS_PER_DAY = 24 * 60 * 60L
    private var intervalMillis: Long = SECONDS_PER_DAY * 1000L
    private val refreshing = MutableLiveData(true)
    private var enabled = AppPrefs.isFlagTwo()

    // Due once the elapsed age has reached the interval; otherwise a re-check is scheduled for the remainder.
    private fun shouldRefresh(): Boolean {
        var declare = true
        if (intervalMillis != 0L) {
            val sync = TimeSync.getInstance().elapsedAge
            val remaining = intervalMillis - sync
            Logger2.logTrace(StringDecryptor.decryptString(byteArrayOf(), 89) + "$sync" + NativeDecoder.decode(byteArrayOf(), 161) + "$intervalMillis")
            if (remaining > 0) {
                TaskWorker.schedule(RefreshWorker::class.java, remaining)
            }
            if (remaining > 0) {
                declare = false
            }
        }
        Logger2.logTrace(TAG + NativeDecoder.decode(byteArrayOf(), 116) + declare + NativeDecoder.decode(byteArrayOf(), 190) + "$intervalMillis]")
        setRefreshed(declare)
        return declare
    }

    private fun setRefreshed(value: Boolean) {
        AppPrefs.setFlagThree(value)
    }

    private fun applyConfig(response: ApiResponse<FeatureSwitches>?) {  // config change callback.
        val data = response?.data as FeatureSwitches?
        val value = data?.nqdtSetting
        if (value != null) {
            intervalMillis = (value.toLongOrNull() ?: SECONDS_PER_DAY) * 1000L
            refresh()
        }
    }
    private fun isCacheFresh(): Boolean {
        return AppPrefs.isFlagThree()
    }

    private fun buildParams(s: String, i: Int): Map<String, String> {
        return arrayMapOf(
            StringDecryptor.decryptString(byteArrayOf(), 178) to i.toString(),
            StringDecryptor.decryptString(byteArrayOf(), 28) to s,
        )
    }

    private var lastRefreshTime: Long
        get() =  AppPrefs.getTimestamp()
        set(value) {
            AppPrefs.setTimestamp(value)
        }

    private fun onEnabledChanged(b: Boolean) {
        if (b) {
            refresh()
        }
    }

    @MainThread @Synchronized fun refresh() {
        val sdkInitializer = SdkInitializer
        val newEnabled: Boolean
        if (!sdkInitializer.isReady() && enabled) {
            if (AppPrefs.isFlagOne()) {
                Logger2.logTrace(StringDecryptor.decryptString(byteArrayOf(), 165))
                newEnabled = false
            } else {
                val due: Boolean
                if (intervalMillis < 0L) {
                    Logger2.logTrace(
                        TAG + StringDecryptor.decryptString(byteArrayOf(), 118) + "$intervalMillis]")
                    due = false
                } else if (lastRefreshTime != intervalMillis) {
                    lastRefreshTime = intervalMillis
                    due = shouldRefresh()
                } else if (lastRefreshTime == intervalMillis && isCacheFresh()) {
                    Logger2.logTrace(StringDecryptor.decryptString(byteArrayOf(), 164))
                    due = true
                } else {
                    due = shouldRefresh()
                }
                newEnabled = !due
            }
        } else {
            newEnabled = false
        }
        Logger2.logTrace(NativeDecoder.decode(byteArrayOf(), 234) + newEnabled)
        setEnabled(newEnabled)
        if (newEnabled) {
            EventTracker.trackEvent2(StringDecryptor.decryptString(byteArrayOf(), 146), mapOf(
                StringDecryptor.decryptString(byteArrayOf(), 132) to NativeDecoder.decode(byteArrayOf(), 155),
                StringDecryptor.decryptString(byteArrayOf(), 0) to sdkInitializer.getConfigInstance().getConfigKey()
            ))
        } else {
            EventTracker.trackEvent2(StringDecryptor.decryptString(byteArrayOf(), 51), mapOf(
                NativeDecoder.decode(byteArrayOf(), 149) to sdkInitializer.getConfigInstance().getConfigKey(),
                StringDecryptor.decryptString(byteArrayOf(), 139) to "$intervalMillis")
            )
        }
        refreshing.value = newEnabled
    }
    fun setEnabled(value: Boolean) {
        AppPrefs.setFlagTwo(value)
        enabled = value
    }
    fun enabled() = enabled
    fun observe() {
        SessionRepository.ConfigProvider.getInstance().configLiveData().observeForever(::applyConfig)
        SdkInitializer.observeReady().observeForever(::onEnabledChanged)
        refresh()
    }

    fun getRefreshing(): LiveData<Boolean> {
        return refreshing
    }

}
