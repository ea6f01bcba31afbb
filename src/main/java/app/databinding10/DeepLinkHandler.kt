/*
 * Starts activities for URI strings and for URLs sent to one named installed package, and reports
 * the outcome as integer result codes. openUri parses the string, skips two decoded schemes, and
 * otherwise starts an intent built from decoded action and category strings. Any URI that openUri
 * parses but does not launch goes to the constructor's consumer. tryOpenInPackage checks
 * installation on the IO dispatcher through isPackageInstalled, then launches on the main
 * dispatcher. All three methods share the mutable context field, which openUri may replace with a
 * caller's context.
 */
package app.databinding10

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import app.common.text.StringDecryptor
import app.logging.Logger2
import app.ui.base.AppContext
import com.Oo.o.Oo.NativeDecoder
import io.reactivex.rxjava3.functions.Consumer
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeepLinkHandler(private val uriCallback: Consumer<Uri>) {
    /**
     * Starts as the application context and may be replaced by openUri; it is null-checked before
     * each use.
     */
    var context: Context? = AppContext.getApplication()

    /**
     * Only RESULT_OK means an activity was started; the other two codes make openUri forward the
     * parsed URI to uriCallback.
     */
    companion object {
        const val RESULT_OK = 0
        const val RESULT_UNHANDLED = 1
        const val RESULT_ERROR = 2
    }

    fun taggedLogger(): Logger2.TaggedLogger {
        return Logger2.getTaggedLogger(NativeDecoder.decodeString(byteArrayOf(), 61))
    }

    /**
     * A null uri, or a null scheme, gives false; otherwise true when the scheme matches either
     * decoded string, ignoring case.
     */
    fun isWebScheme(uri: Uri?): Boolean {
        if (uri == null) return false
        return uri.scheme.equals(NativeDecoder.decodeString(byteArrayOf(), 46), true)
                || uri.scheme.equals(NativeDecoder.decodeString(byteArrayOf(), 37), true)
    }

    suspend fun tryOpenInPackage(packageName: String, url: String): Boolean {
        // Returns false before any intent is built when the package is missing or no context
        // exists.
        if (!withContext(Dispatchers.IO) { isPackageInstalled(packageName) }) return false

        var successfullyOpened = false
        // The intent's data is a decoded prefix followed by url.
        val fixedUrl = StringDecryptor.decryptString(byteArrayOf(), 145) + url
        val reviewIntent = Intent(StringDecryptor.decryptString(byteArrayOf(), 50))
        reviewIntent.setPackage(packageName)
        reviewIntent.data = Uri.parse(fixedUrl)

        // A null context or a thrown exception leaves successfullyOpened false, so true means
        // startActivity returned normally.
        withContext(Dispatchers.Main) {
            context?.let { context ->
                if (context !is Activity) {
                    reviewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                try {
                    context.startActivity(reviewIntent)
                    successfullyOpened = true
                } catch (ex: Exception) {
                }
            }
        }

        return successfullyOpened
    }

    /**
     * Empty or unparseable input returns RESULT_UNHANDLED without invoking uriCallback.
     */
    fun openUri(s: String, context: Context? = null): Int {
        if (s.isEmpty())
            return RESULT_UNHANDLED

        val result: Int
        val uri: Uri
        try {
            uri = Uri.parse(s)
        } catch (e: Exception) {
            taggedLogger().logVerboseMessage(StringDecryptor.decryptString(byteArrayOf(), 152) + s)
            return RESULT_UNHANDLED
        }

        taggedLogger().logTraceMessage(NativeDecoder.decodeString(byteArrayOf(), 75) + s)

        // URIs whose scheme matches either decoded string are never launched here; they reach
        // uriCallback as RESULT_UNHANDLED.
        if (uri.scheme.equals(NativeDecoder.decodeString(byteArrayOf(), 75), true)
            || uri.scheme.equals(StringDecryptor.decryptString(byteArrayOf(), 137), true)) {
            result = RESULT_UNHANDLED
        } else {
            if (context != null) {
                // The caller's context replaces the field for this call and for later calls of
                // every method.
                this.context = WeakReference(context).get()
            }

            result = if (this.context != null) {
                val intent = Intent(StringDecryptor.decryptString(byteArrayOf(), 89))
                if (this.context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                intent.addCategory(StringDecryptor.decryptString(byteArrayOf(), 17))
                intent.addCategory(StringDecryptor.decryptString(byteArrayOf(), 96))
                intent.data = uri

                // A launch failure, such as ActivityNotFoundException, is logged and returns
                // RESULT_ERROR, so the URI still reaches uriCallback.
                try {
                    this.context!!.startActivity(intent)
                    RESULT_OK
                } catch (ex: Exception) {
                    taggedLogger().logWarningMessage(StringDecryptor.decryptString(byteArrayOf(), 40) + s)
                    RESULT_ERROR
                }
            } else {
                RESULT_UNHANDLED
            }
        }

        // Skip URIs that were handled entirely by us
        if (result != RESULT_OK) {
            uriCallback.accept(uri)
        }
        return result
    }

    /**
     * A null context gives a null packageManager and so false; an unknown package makes
     * getPackageInfo throw, which is caught as false.
     */
    suspend fun isPackageInstalled(packageName: String): Boolean {
        val packageManager: PackageManager? = context?.packageManager

        return try {
            packageManager?.getPackageInfo(packageName, 0) != null
        } catch (ex: Exception) {
            false
        }
    }
}
