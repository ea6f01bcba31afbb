/*
 * Maps a URL to the PromptInfo shown for a tab, choosing its icon, title and description resources
 * by exact string match.
 */
package app.ui.agreement

import app.common.text.StringDecryptor
import app.ui.base.AppContext
import com.Oo.o.Oo.NativeDecoder
import com.rkwh.ztztzs.R

object TabFactory {
    fun create(url: String): PromptInfo {
        // Titles and descriptions are resolved through the application context.
        val context = AppContext.getApplication()

        // Branch values are decoded on every call and compared in order with equals, and the first
        // match wins. Any other url, including one that differs only by case, falls through to
        // icon 0, which Android never assigns to a resource, with empty title and desc but the
        // original url.
        return when (url) {
            NativeDecoder.decodeString(byteArrayOf(), 80) -> PromptInfo(
                icon = R.drawable.osi,
                title = context.getString(R.string.um6),
                desc = context.getString(R.string.t03),
                url = url
            )
            StringDecryptor.decryptString(byteArrayOf(), 46) -> PromptInfo(
                icon = R.mipmap.ftm,
                title = context.getString(R.string.mi0),
                desc = context.getString(R.string.eqg),
                url = url
            )
            StringDecryptor.decryptString(byteArrayOf(), 252) -> PromptInfo(
                icon = R.drawable.qvz,
                title = context.getString(R.string.cp0),
                desc = context.getString(R.string.t53),
                url = url
            )
            else -> PromptInfo(
                icon = 0,
                title = "",
                desc = "",
                url = url
            )
        }
    }
}
