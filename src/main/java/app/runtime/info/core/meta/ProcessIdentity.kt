package app.runtime.info.core.meta

import android.app.Application
import app.ui.base.AppContext

/** This process's name and the app's package name. */
object ProcessIdentity {
    val processName: String
        get() = Application.getProcessName()

    val packageName: String
        get() = AppContext.getApplication().packageName
}
