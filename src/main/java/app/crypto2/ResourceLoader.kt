/*
 * Reads an asset file whole as text and returns it with the label. On any exception it logs the
 * path and error under the label and returns null with the exception's message.
 */
package app.crypto2

import android.content.Context
import app.logging.Logger2

/** Reads a packaged file (the config fallback) from the assets. */
object ResourceLoader {
    class Result(val value: String?, val message: String)

    @JvmStatic
    fun loadResource(context: Context, path: String, label: String): Result = try {
        val text = context.assets.open(path).bufferedReader().use { it.readText() }
        Result(text, label)
    } catch (e: Exception) {
        Logger2.logDebugLegacy(label, path + ": " + e)
        Result(null, e.message ?: e.toString())
    }
}
