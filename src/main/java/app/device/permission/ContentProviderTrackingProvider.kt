/*
 * Reads and writes a per-package tracking switch kept by a content provider. isTrackingAllowed
 * queries with this app's package name as the selection and reads a boolean from the cursor's
 * extras. setTrackingEnabled writes the package name together with the negated flag. The provider
 * stores the inverse of "allowed" in both directions, so a stored true means tracking is off.
 */
package app.device.permission

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import app.common.text.StringDecryptor
import com.Oo.o.Oo.NativeDecoder

class ContentProviderTrackingProvider : TrackingProvider {

    companion object {
        private val DECRYPTED_VALUE = StringDecryptor.decryptString(byteArrayOf(), 78)
        private val DECODED_VALUE = NativeDecoder.decodeString(byteArrayOf(), 87)
        private val SECOND_DECODED_VALUE = NativeDecoder.decodeString(byteArrayOf(), 115)
    }

    override fun isTrackingAllowed(context: Context): Boolean {
        val contentUri = Uri.parse(NativeDecoder.decodeString(byteArrayOf(), 224))
        val cursor: Cursor? = context.getContentResolver().query(contentUri, null, context.getPackageName(), null, null)
        // A missing provider or a failed query gives a null cursor, which is reported as not
        // allowed.
        if (cursor == null) return false
        val extras = cursor.getExtras()
        // Missing extras or a missing key read as false, which makes tracking count as allowed.
        val extraFlag = extras?.getBoolean(StringDecryptor.decryptString(byteArrayOf(), 239)) ?: false
        cursor.close()
        return !extraFlag
    }

    override fun setTrackingEnabled(context: Context, enabled: Boolean): Boolean {
        val contentUri = Uri.parse(NativeDecoder.decodeString(byteArrayOf(), 127))
        val values = ContentValues()
        values.put(StringDecryptor.decryptString(byteArrayOf(), 45), context.getPackageName())
        values.put(NativeDecoder.decodeString(byteArrayOf(), 148), !enabled)
        val affectedRows = context.getContentResolver().update(contentUri, values, null, null)
        // Zero updated rows still counts as success; only a negative count reports failure.
        return affectedRows >= 0
    }
}
