/*
 * Records uncaught exceptions before the process dies. install() makes uncaughtHandler the default
 * handler and keeps the previous one. On a crash, a device summary and the stack trace are
 * appended to a timestamped file, the exception goes to Logger2, the previous handler runs, and
 * the process is killed. writeCrashLog picks an app-specific directory and takes the file's header
 * from buildDeviceInfo.
 */
package app.device.system

import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import app.common.text.StringDecryptor
import app.logging.Logger2
import com.Oo.o.Oo.NativeDecoder
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.PrintWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object CrashHandler {

    private val tag = StringDecryptor.decode(byteArrayOf(), 135)
    /**
     * Guards install(); a second call would save uncaughtHandler as defaultHandler, and the
     * handler would then call itself without end.
     */
    private var installed = false
    /**
     * Null when no handler was set before install(); the chaining step is then skipped.
     */
    private var defaultHandler: Thread.UncaughtExceptionHandler? = null
    private val uncaughtHandler = Thread.UncaughtExceptionHandler { thread, exception ->
        handleUncaughtException(thread, exception)
    }

    fun install() {
        if (installed) return
        installed = true
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(uncaughtHandler)
    }

    /**
     * Logger2 has its own try, so a logging failure still lets the previous handler run. An
     * Exception from any step is printed, and the process is then killed.
     */
    private fun handleUncaughtException(thread: Thread, exception: Throwable) {
        try {
            writeCrashLog(thread, exception)
            try {
                Logger2.logError(exception, StringDecryptor.decode(byteArrayOf(), 219))
            } catch (responseBuffer: Exception) {
                // ignore
            }
            val handler = defaultHandler
            if (handler != null) {
                handler.uncaughtException(thread, exception)
            }
        } catch (responseBuffer: Exception) {
            responseBuffer.printStackTrace()
        }
        android.os.Process.killProcess(android.os.Process.myPid())
        System.exit(1)
        throw RuntimeException(StringDecryptor.decode(byteArrayOf(), 72))
    }

    /**
     * Returns true once the header, trace and closing text are appended. It prints an Exception
     * from opening or writing and returns false, and rethrows any other Throwable after closing
     * both writers.
     */
    private fun writeCrashLog(thread: Thread, exception: Throwable): Boolean {
        // Uses the external app files directory when the storage state matches a decoded value or
        // external storage is not removable, and internal filesDir otherwise, each with its own
        // decoded subdirectory.
        val dir = if (
            NativeDecoder.decode(byteArrayOf(), 254) == Environment.getExternalStorageState() ||
            !Environment.isExternalStorageRemovable()
        ) {
            File(app.ui.base.AppContext.getApplication().getExternalFilesDir(""), NativeDecoder.decode(byteArrayOf(), 19))
        } else {
            File(app.ui.base.AppContext.getApplication().filesDir, NativeDecoder.decode(byteArrayOf(), 223))
        }

        if (!dir.exists()) dir.mkdirs()

        val formatter = SimpleDateFormat(
            StringDecryptor.decode(byteArrayOf(), 25),
            Locale.getDefault()
        )
        val now = formatter.format(Date())

        // The name is a decoded prefix, the formatted time and a decoded suffix. FileWriter opens
        // in append mode, so a second crash with the same formatted time adds to the existing
        // file.
        val file = File(
            dir,
            StringDecryptor.decode(byteArrayOf(), 169) +
                now +
                StringDecryptor.decode(byteArrayOf(), 10)
        )

        LogUtil.warning(
            StringDecryptor.decode(byteArrayOf(), 132),
            StringDecryptor.decode(byteArrayOf(), 125) + file
        )

        var writer: PrintWriter? = null
        var writer2: BufferedWriter? = null
        try {
            writer2 = BufferedWriter(FileWriter(file, true))
            writer = PrintWriter(writer2)
            writer.print(buildDeviceInfo())
            exception.printStackTrace(writer)
            writer.write(NativeDecoder.decode(byteArrayOf(), 200))
        } catch (responseBuffer: Exception) {
            responseBuffer.printStackTrace()
            writer2?.close()
            writer?.close()
            return false
        } catch (error: Throwable) {
            writer2?.close()
            writer?.close()
            throw error
        }
        writer2?.close()
        writer?.close()
        return true
    }

    /**
     * Joins model, manufacturer, Android release, SDK level, versionCode, versionName and the
     * current time with decoded labels. If getPackageInfo throws, nothing is printed and
     * writeCrashLog returns false.
     */
    private fun buildDeviceInfo(): String {
        val builder = StringBuilder()
        val packageInfo = app.ui.base.AppContext.getApplication().packageManager.getPackageInfo(
            app.ui.base.AppContext.getApplication().packageName,
            PackageManager.GET_ACTIVITIES
        )
        builder.append(NativeDecoder.decode(byteArrayOf(), 144))
            .append(Build.MODEL)
            .append(StringDecryptor.decode(byteArrayOf(), 35))
            .append(NativeDecoder.decode(byteArrayOf(), 115))
            .append(Build.MANUFACTURER)
            .append(StringDecryptor.decode(byteArrayOf(), 62))
            .append(StringDecryptor.decode(byteArrayOf(), 76))
            .append(Build.VERSION.RELEASE)
            .append(NativeDecoder.decode(byteArrayOf(), 27))
            .append(Build.VERSION.SDK_INT)
            .append(StringDecryptor.decode(byteArrayOf(), 5))
            .append(NativeDecoder.decode(byteArrayOf(), 252))
            .append(packageInfo.versionCode)
            .append(NativeDecoder.decode(byteArrayOf(), 84))
            .append(NativeDecoder.decode(byteArrayOf(), 38))
            .append(packageInfo.versionName)
            .append(NativeDecoder.decode(byteArrayOf(), 225))
            .append(StringDecryptor.decode(byteArrayOf(), 140))
            .append(DateUtils.format(Date(), NativeDecoder.decode(byteArrayOf(), 126)))
            .append(StringDecryptor.decode(byteArrayOf(), 21))
        return builder.toString()
    }
}
