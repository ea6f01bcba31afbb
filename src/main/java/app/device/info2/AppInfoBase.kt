/*
 * Abstract base for AppInfo that leaves lifecycle, user, logging, loading-state and metadata
 * lookup to subclasses, while supplying the identity values itself. The ID, key and channel
 * getters each pass the application context and two decoded arguments to MetaDataReader, and use a
 * decoded default when the reader returns null. Name, version name and package come from
 * PackageUtils or the application context, and the version code is parsed from a string constant.
 * Every concrete getter reads AppContext.getApplication(), so the application must be available
 * before any of them is called.
 */
package app.device.info2

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.model.FeatureSwitches
import app.common.text.StringDecryptor
import app.crypto.strings.StringTable
import app.databinding.cache.MetaDataReader
import app.databinding.cache.PackageUtils
import app.download.holder.AppInfo
import app.network.model3.ApiResponse
import app.ui.base.AppContext
import com.Oo.o.Oo.NativeDecoder

abstract class AppInfoBase : AppInfo {

    abstract override fun init(application: Context)
    abstract override fun clearLoading()
    abstract override fun resetState()
    abstract override fun setUserId(userId: String)
    abstract override fun setLogLevel(level: Int)
    abstract override fun getMetaValue(key: String): String?
    abstract override fun startActivity(activity: Activity)
    abstract override fun unregisterActivity(activity: Activity)
    abstract override fun registerActivity(activity: Activity)

    /**
     * Returns whatever MetaDataReader finds for the two decoded arguments, and falls back to a
     * decoded default on null, so callers always get a non-null String; getAppId, getAppKey and
     * getChannel follow the same pattern with their own arguments.
     */
    override fun getUserId(): String = MetaDataReader.readMetaData(
            AppContext.getApplication(),
            StringDecryptor.decryptString(byteArrayOf(), 21),
            NativeDecoder.decodeString(byteArrayOf(), 14)
        ) ?: StringDecryptor.decryptString(byteArrayOf(), 24)

    /**
     * A constant that does not parse as an Int, such as "v3", yields 0 instead of throwing.
     */
    override fun getVersionCode(): Int = StringTable.StringConstantsD.text002.toIntOrNull() ?: 0

    override fun getAppId(): String = MetaDataReader.readMetaData(
            AppContext.getApplication(),
            StringDecryptor.decryptString(byteArrayOf(), 243),
            StringDecryptor.decryptString(byteArrayOf(), 91)
        ) ?: NativeDecoder.decodeString(byteArrayOf(), 237)

    /**
     * The label comes back as a CharSequence and is turned into a plain String here.
     */
    override fun getAppName(): String = PackageUtils.getCurrentAppLabel(AppContext.getApplication()).toString()

    override fun getAppKey(): String = MetaDataReader.readMetaData(
            AppContext.getApplication(),
            StringDecryptor.decryptString(byteArrayOf(), 233),
            StringDecryptor.decryptString(byteArrayOf(), 157)
        ) ?: StringDecryptor.decryptString(byteArrayOf(), 198)

    override fun getAppVersion(): String = PackageUtils.getCurrentVersionName(AppContext.getApplication())

    override fun getChannel(): String = MetaDataReader.readMetaData(
            AppContext.getApplication(),
            NativeDecoder.decodeString(byteArrayOf(), 49),
            StringDecryptor.decryptString(byteArrayOf(), 204)
        ) ?: NativeDecoder.decodeString(byteArrayOf(), 194)

    /**
     * When the createdAt constant is null or empty, scanResult is wrapped between two decoded
     * pieces; otherwise a decoded prefix, scanResult, a dot and the constant are joined, so with
     * scanResult "abc" and constant "7" the result ends in "abc.7".
     */
    override fun decodeString(scanResult: String): String {
        val k1 = StringTable.StringConstantsD.createdAt
        return if (k1.isNullOrEmpty()) {
            (NativeDecoder.decodeString(byteArrayOf(), 120) + scanResult) + NativeDecoder.decodeString(byteArrayOf(), 55)
        } else {
            NativeDecoder.decodeString(byteArrayOf(), 26) + scanResult + "." + k1
        }
    }

    override fun getPackageName(): String = AppContext.getApplication().packageName

    abstract override fun getLoadingState(): MutableLiveData<Boolean>

    abstract override fun observeLoading(): LiveData<Boolean>

    /**
     * This is not an override, so callers need an AppInfoBase reference rather than an AppInfo one
     * to reach it.
     */
    abstract fun observeState(): LiveData<ApiResponse<FeatureSwitches>>
}
