package app.databinding.cache

import android.app.Application
import android.content.Context
import android.os.Build
import java.io.File

/** The name of this process, and whether it is one of the app's other processes. */
object ProcessNames {

    fun currentProcessName(): String =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) Application.getProcessName()
        else File("/proc/self/cmdline").readText().trimEnd('\u0000')

    // The main process carries the package's own name.
    fun isOtherPackage(context: Context, processName: String): Boolean = processName != context.packageName
}
