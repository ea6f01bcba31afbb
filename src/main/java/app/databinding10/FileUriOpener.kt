/*
 * Launches an external activity for a file given as a path or a file: URI, granting read access to
 * the URI it hands over. launch turns the input into an absolute path, toUri makes a shareable URI
 * from it, and both go into one intent.
 */
package app.databinding10

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import androidx.core.net.toFile
import app.common.text.StringDecryptor
import app.logging.Logger2
import com.Oo.o.Oo.NativeDecoder
import java.io.File

class FileUriOpener : AppLauncher {

    /**
     * On API 24 and above, the authority is packageName plus a decoded suffix, which must match a
     * declared FileProvider or getUriForFile throws.
     */
    private fun toUri(context: Context, s: String): Uri {
        val file = File(s)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(
                context,
                context.packageName + StringDecryptor.decryptString(byteArrayOf(), 183), file
            )
        } else {
            Uri.fromFile(file)
        }
    }

    override fun launch(context: Context, s: String) {
        Logger2.logTrace(StringDecryptor.decryptString(byteArrayOf(), 172) + s)
        var path: String = s
        var file: File? = null
        try {
            // A file: URI becomes its absolute path; other input makes toFile throw, and the raw
            // string is kept as the path.
            val uri = Uri.parse(s)
            file = uri.toFile()
        } catch (_: Exception) {
        }

        if (file != null) {
            path = file.absolutePath
        }

        val mediaIntent = Intent(NativeDecoder.decodeString(byteArrayOf(), 149))
        mediaIntent.setDataAndType(
            toUri(context, path),
            NativeDecoder.decodeString(byteArrayOf(), 218)
        )
        // Assigning flags clears any earlier ones; NEW_TASK is added because the context may not
        // be an Activity.
        mediaIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        mediaIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(mediaIntent)
    }
}
