/*
 * Reads and writes one float system setting through Settings.System, with keys decoded at runtime,
 * and maps small integer levels to preset multipliers for it. setBrightnessLevel looks up the
 * table and delegates to setBrightness. Failures on every path are logged, not thrown, and a
 * failed read falls back to 1.0. restartApp relaunches the app from its launch activity.
 */
package app.ui.util2

import android.content.Context
import android.content.Intent
import android.provider.Settings
import app.common.text.StringDecryptor
import app.runtime.Logger2
import com.Oo.o.Oo.NativeDecoder

object BrightnessHelper {
    /**
     * Maps level index to multiplier. Any level outside 0..5 has no entry, so setBrightnessLevel
     * writes 1.0 instead.
     */
    val brightnessLevels = hashMapOf(
        0 to 0.9f,
        1 to 1.0f,
        2 to 1.15f,
        3 to 1.25f,
        4 to 1.45f,
        5 to 1.65f,
    )

    fun getBrightness(context: Context): Float {
        return try {
            Settings.System.getFloat(
                context.contentResolver,
                StringDecryptor.decrypt(byteArrayOf(), 97)
            )
        } catch (e: Exception) {
            Logger2.instance.logDebug(StringDecryptor.decrypt(byteArrayOf(), 108) + e)
            // This default is returned when the setting is missing or unreadable, and it equals
            // level 1.
            1.0f
        }
    }

    fun setBrightness(context: Context, brightness: Float) {
        // Writing system settings needs write-settings permission. A refusal is caught and logged
        // here, so the caller gets no signal that the write failed.
        try {
            Settings.System.putFloat(
                context.contentResolver,
                StringDecryptor.decrypt(byteArrayOf(), 108), brightness
            )
        } catch (e: Exception) {
            Logger2.instance.logDebug(NativeDecoder.decode(byteArrayOf(), 171) + e)
        }
    }


    fun setBrightnessLevel(context: Context, level: Int) {
        try {
            setBrightness(context, brightnessLevels[level] ?: 1.0f)
        } catch (e: Exception) {
            Logger2.instance.logDebug(NativeDecoder.decode(byteArrayOf(), 103) + e)
        }
    }

    // Relaunches the app's launcher activity in a fresh task
    fun restartApp(context: Context) {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        // CLEAR_TASK only takes effect together with NEW_TASK. A null launch intent skips the
        // restart silently.
        intent?.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        intent?.let { context.startActivity(it) }
    }

}
