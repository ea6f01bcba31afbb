/*
 * Opens feedback and report pages in a toolbar web view. Each public method builds a URL, wraps it
 * with a decoded title and tag in WebNavigator.PageParams, and calls WebNavigator.openToolbarPage
 * with a null first argument. URLs come from SdkInitializer config values or from RootDetector
 * entries built from the private helpers. sendEncodedReport also appends a base64url query of
 * SdkInitializer identifiers.
 */
package app.device.system

import app.binding.dependency.SdkInitializer
import app.common.text.StringDecryptor
import app.env.probe.RootDetector
import app.logging.Logger2
import app.pipe.sense.web.WebNavigator
import com.Oo.o.Oo.NativeDecoder
import com.rkwh.ztztzs.R
import okio.ByteString.Companion.toByteString

object FeedbackSender {

    private fun getAppName(): String = app.ui.base.AppContext.getString(R.string.app_name)

    private fun getDeviceId(): String = app.binding.dependency.SdkInitializer.getChannel()

    /**
     * The value is SdkInitializer.getActivityCount(), passed as the first RootDetector argument in
     * shareReport and sharePlainReport.
     */
    fun getVersionCode(): Int = app.binding.dependency.SdkInitializer.getActivityCount()

    fun sendEmailReport() {
        // The config value for a decoded key, with a decoded path appended.
        val baseUrl = SdkInitializer.getConfigByKey(NativeDecoder.decode(byteArrayOf(), 73)) + StringDecryptor.decode(byteArrayOf(), 144)
        val params = WebNavigator.PageParams(
            url = baseUrl,
            title = NativeDecoder.decode(byteArrayOf(), 126),
            tag = NativeDecoder.decode(byteArrayOf(), 162)
        )
        WebNavigator.openToolbarPage(null, params)
    }

    fun shareReport() {
        val report = RootDetector.buildLogEntry(getVersionCode(), getAppName(), getDeviceId())
        val params = WebNavigator.PageParams(
            url = report,
            title = NativeDecoder.decode(byteArrayOf(), 42),
            tag = NativeDecoder.decode(byteArrayOf(), 230)
        )
        WebNavigator.openToolbarPage(null, params)
    }

    fun sendEncodedReport() {
        // Any Exception while building or logging the query falls back to a fixed decoded URL, so
        // the page still opens with that URL.
        val encodedUrl = try {
            val appIdLabel = StringDecryptor.decode(byteArrayOf(), 241)
            val debugKeyLabel = StringDecryptor.decode(byteArrayOf(), 86)
            val sdkNameKey = NativeDecoder.decode(byteArrayOf(), 188)

            // key=value pairs, later sent base64url-encoded
            val parts = listOf(
                appIdLabel to SdkInitializer.getAppId(),
                debugKeyLabel to SdkInitializer.getHardwareId(),
                sdkNameKey to SdkInitializer.getSdkName()
            ).map { (k, v) -> "$k=$v" }

            // Pairs keep list order; with separator s, entries k1=v1, k2=v2 and k3=v3 become
            // k1=v1sk2=v2sk3=v3, which is then logged unencoded.
            val queryString = parts.joinToString(separator = NativeDecoder.decode(byteArrayOf(), 126)) { it }
            val logMessage = StringDecryptor.decode(byteArrayOf(), 49) + queryString
            Logger2.logNotice(logMessage)

            val bytes = queryString.toByteArray(Charsets.UTF_8)
            // URL-safe base64 with padding keeps the query usable inside a URL; for example, the
            // UTF-8 bytes of abc encode to YWJj.
            val encoded = bytes.toByteString().base64Url()
            val encodedLogMessage = NativeDecoder.decode(byteArrayOf(), 216) + encoded
            Logger2.logNotice(encodedLogMessage)

            SdkInitializer.getConfigByKey(NativeDecoder.decode(byteArrayOf(), 60)) +
                StringDecryptor.decode(byteArrayOf(), 237) + encoded
        } catch (e: Exception) {
            StringDecryptor.decode(byteArrayOf(), 6)
        }

        val params = WebNavigator.PageParams(
            url = encodedUrl,
            title = StringDecryptor.decode(byteArrayOf(), 225),
            tag = NativeDecoder.decode(byteArrayOf(), 15)
        )
        WebNavigator.openToolbarPage(null, params)
    }

    fun sharePlainReport() {
        // Works like shareReport, but the URL comes from RootDetector.buildDebugEntry.
        val report = RootDetector.buildDebugEntry(getVersionCode(), getAppName(), getDeviceId())
        val params = WebNavigator.PageParams(
            url = report,
            title = NativeDecoder.decode(byteArrayOf(), 180),
            tag = NativeDecoder.decode(byteArrayOf(), 220)
        )
        WebNavigator.openToolbarPage(null, params)
    }
}
