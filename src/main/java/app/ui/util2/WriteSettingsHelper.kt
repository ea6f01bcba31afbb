/*
 * Builds an intent from an action and URI prefix decoded at runtime, with the app's package name
 * appended to the prefix. A separate check reports whether the app may modify system settings.
 */
package app.ui.util2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.common.text.StringDecryptor

object WriteSettingsHelper {
    fun createWriteSettingsIntent(context: Context): Intent {
        return Intent(
            StringDecryptor.decrypt(byteArrayOf(), 191),
            Uri.parse(StringDecryptor.decrypt(byteArrayOf(), 194) + context.packageName)
        )
    }

    fun canWriteSettings(context: Context): Boolean {
        return Settings.System.canWrite(context)
    }
}
