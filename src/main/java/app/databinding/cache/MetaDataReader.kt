/*
 * Returns the manifest <meta-data> value under key as a string, or defaultValue when there is no
 * meta-data bundle or no such key.
 */
package app.databinding.cache

import android.content.Context
import android.content.pm.PackageManager

/** Reads the application's <meta-data> values from the manifest. */
object MetaDataReader {

    fun readMetaData(context: Context, key: String, defaultValue: String?): String? {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.get(key)?.toString() ?: defaultValue
    }
}
