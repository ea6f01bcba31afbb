package app.screenstate.timer

import android.content.Context

/** Device-state helpers; [ClassResolver] finds the activity that (re)starts the app. */
object DeviceStateChecker {

    object ClassResolver {
        /** The app's launcher activity, or null when the package has none. */
        @JvmStatic
        fun resolve(context: Context): Class<*>? {
            val component = context.packageManager.getLaunchIntentForPackage(context.packageName)?.component ?: return null
            return try {
                Class.forName(component.className)
            } catch (e: ClassNotFoundException) {
                null
            }
        }
    }
}
