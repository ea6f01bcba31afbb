/*
 * Keeps the process's Application in a static field so code without a Context can reach it. init
 * must run first; until then context, getContext and getApplication throw
 * UninitializedPropertyAccessException. init stores only an Application, after normalising
 * whatever Context it receives through toApplication.
 */
package app.crypto

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import app.common.text.StringDecryptor
import com.Oo.o.Oo.NativeDecoder

@SuppressLint("StaticFieldLeak")
object AppContextHolder {

    private var application: Application? = null

    val context: Context
        @JvmName("context") get() = getContext()

    fun getContext(): Context = application
            ?: throw UninitializedPropertyAccessException("lateinit property " + StringDecryptor.decryptString(byteArrayOf(), 155) + " has not been initialized")

    fun getApplication(): Application =
        application ?: throw UninitializedPropertyAccessException("lateinit property " + NativeDecoder.decodeString(byteArrayOf(), 132) + " has not been initialized")

    /**
     * An Application is returned as is; any other Context, such as an Activity, is replaced by its
     * applicationContext, so the holder never keeps a shorter-lived Context.
     */
    fun toApplication(context: Context): Application = when (context) {
        is Application -> context
        else -> when (val app = context.applicationContext) {
            is Application -> app
            // A Context whose applicationContext is null fails here with a NullPointerException
            // instead of storing null.
            null -> throw NullPointerException(NativeDecoder.decodeString(byteArrayOf(), 69))
            else -> app as Application
        }
    }

    fun init(context: Context) {
        application = toApplication(context)
    }
}
