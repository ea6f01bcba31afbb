/*
 * Caches pixel sizes for layout: screen size, density, icon size and insets are read from the
 * Application's resources on first use and can be overridden by setters. Zero means not yet known,
 * so a getter reloads while its field is 0, and setting 0 forces a reload. Column helpers split a
 * width into equal columns, and the status bar height comes from system resources.
 */
package app.ui.base

import android.content.Context
import android.content.res.Resources
import app.common.text.StringDecryptor
import com.rkwh.ztztzs.R
import com.Oo.o.Oo.NativeDecoder
import app.core.util.message.DensityUtil
import kotlin.math.roundToInt

object ScreenDimens {

    private val appLazy by lazy { AppContext.getApplication() }
    private val appContext: Context get() = appLazy
    /**
     * Unlike the other sizes, this one is computed when the object initializes, so AppContext must
     * already hold its delegate the first time ScreenDimens is touched.
     */
    private val touchTarget = DensityUtil.dpToPx(appContext, 48f)

    private var screenWidth = 0
    private var screenHeight = 0
    private var density = 0
    private var topInset = 0
    private var bottomInset = 0
    private var iconSize = 0

    fun computeColumnWidth(total: Int, columns: Int, gap: Int, start: Int, end: Int): Int {
        // Example: total 1080, 3 columns, gap 12, start 24 and end 24 gives (1080 - 24 - 24 - 24)
        // / 3 = 336.
        return ((total - (columns - 1) * gap - start - end).toFloat() / columns).roundToInt()
    }

    // Column width based on the full screen width.
    fun computeScreenColumnWidth(columns: Int, gap: Int, start: Int, end: Int): Int {
        return computeColumnWidth(getScreenWidth(), columns, gap, start, end)
    }

    fun getTouchTarget(): Int = touchTarget

    fun getDensity(): Int {
        if (density == 0) {
            density = DensityUtil.dpToPx(appContext, 1f)
        }
        return density
    }

    fun setDensity(value: Int) {
        density = value
    }

    fun getIconSize(): Int {
        if (iconSize == 0) {
            iconSize = DensityUtil.dpToPx(appContext, 24f)
        }
        return iconSize
    }

    fun setIconSize(value: Int) {
        iconSize = value
    }

    fun getScreenWidth(): Int {
        if (screenWidth == 0) {
            // Read once, so a later rotation or resize is not seen unless setScreenWidth is
            // called.
            screenWidth = appContext.resources.displayMetrics.widthPixels
        }
        return screenWidth
    }

    fun setScreenWidth(value: Int) {
        screenWidth = value
    }

    fun getScreenHeight(): Int {
        if (screenHeight == 0) {
            screenHeight = appContext.resources.displayMetrics.heightPixels
        }
        return screenHeight
    }

    fun setScreenHeight(value: Int) {
        screenHeight = value
    }

    fun getTopInset(): Int {
        if (topInset == 0) {
            topInset = appContext.resources.getDimensionPixelOffset(R.dimen.tkv)
        }
        return topInset
    }

    fun setTopInset(value: Int) {
        topInset = value
    }

    fun getBottomInset(): Int {
        if (bottomInset == 0) {
            bottomInset = appContext.resources.getDimensionPixelOffset(R.dimen.y8c)
        }
        return bottomInset
    }

    fun setBottomInset(value: Int) {
        bottomInset = value
    }

    // Looks up a system dimension resource by its encoded name, type and package.
    fun getStatusBarHeight(): Int {
        val resources = Resources.getSystem()
        val resourceId = resources.getIdentifier(NativeDecoder.decode(byteArrayOf(), 28), StringDecryptor.decrypt(byteArrayOf(), 157), NativeDecoder.decode(byteArrayOf(), 246))
        // getIdentifier returns 0 when nothing matches, and 0 is returned in that case.
        return if (resourceId != 0) resources.getDimensionPixelSize(resourceId) else 0
    }
}
