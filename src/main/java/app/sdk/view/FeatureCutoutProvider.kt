/*
 * Reports a cutout exactly when the package manager lists one fixed system feature, and keeps the
 * inherited rectangle lookup.
 */
package app.sdk.view

import android.content.Context
import app.common.text.StringDecryptor

class FeatureCutoutProvider : DefaultCutoutProvider() {
    override fun isVisible(context: Context): Boolean {
        return context.packageManager
            .hasSystemFeature(StringDecryptor.decryptString(byteArrayOf(), 178))
    }
}
