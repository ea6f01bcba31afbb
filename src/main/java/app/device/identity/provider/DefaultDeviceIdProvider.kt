/*
 * Implements the app-info contract with fixed answers. init publishes an error response to the
 * shared request config, then starts a DeviceInfoProvider through ActivityHost; the activity,
 * logging and user hooks do nothing. Identifier getters return empty text, -1, or a decoder result
 * for an empty byte array with a numeric argument. Each state observer builds a fresh LiveData,
 * except getLoadingState, which returns the one held field.
 */
package app.device.identity.provider

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.adapt.ActivityHost
import app.analytics.model.FeatureSwitches
import app.common.text.StringDecryptor
import app.debug.monitor.RequestConfig
import app.task.model.ItemFilter
import app.device.info2.AppInfoBase
import app.device.info2.DeviceInfoProvider
import app.network.model3.ApiResponse
import com.Oo.o.Oo.NativeDecoder

/**
 * Default implementation that returns fixed values and ignores most calls.
 */
class DefaultDeviceIdProvider : AppInfoBase() {

    /**
     * The only LiveData kept across calls. getLoadingState hands out this same instance, and
     * nothing here sets its value, so callers see no value until they post one.
     */
    private val consentState = MutableLiveData<Boolean>()

    override fun init(context: Context) {
        // Publish an error config state, then register the device info provider
        RequestConfig.getInstance().configState.value =
            app.network.model2.ApiResponse.error<ItemFilter>(message = StringDecryptor.decryptString(byteArrayOf(), 73))

        // The error state is set before the provider is started.
        ActivityHost.getInstance().start(DeviceInfoProvider())
    }

    override fun observeState(): LiveData<ApiResponse<FeatureSwitches>> =
        MutableLiveData<ApiResponse<FeatureSwitches>>().apply {
            value = ApiResponse.success(FeatureSwitches())
        }

    override fun registerActivity(activity: Activity) {
    }

    override fun unregisterActivity(activity: Activity) {
    }

    override fun startActivity(activity: Activity) {
    }

    override fun clearLoading() {
    }

    override fun getLoadingState(): MutableLiveData<Boolean> = consentState

    override fun observeLoading(): LiveData<Boolean> {
        // Also new on each call, and it reports true whatever consentState holds.
        return MutableLiveData(true)
    }

    override fun resetState() {
    }

    override fun setLogLevel(level: Int) {
    }

    override fun setUserId(userId: String) {
    }

    override fun getDeviceId(): String {
        return StringDecryptor.decryptString(byteArrayOf(), 231)
    }

    override fun getOaid(): String? {
        return StringDecryptor.decryptString(byteArrayOf(), 19)
    }

    override fun getAppNameSuffix(): String {
        return ""
    }

    override fun getSuffix(): String {
        return StringDecryptor.decryptString(byteArrayOf(), 162)
    }

    override fun getToken(): String {
        return NativeDecoder.decodeString(byteArrayOf(), 234)
    }

    override fun getSessionToken(): String {
        return ""
    }

    override fun getMetaValue(key: String): String? {
        return ""
    }

    override fun getBuildFlavor(): String = ""

    override fun getSdkVersion(): Int {
        // Fixed at -1, which no real SDK level uses.
        return -1
    }
}
