/*
 * Configures an Android Window's system bars: transparency, colours, fullscreen and immersive
 * flags, and drawing into display cutouts. Each public method that changes layout flags also
 * requests short-edges cutout mode, which takes effect only from API 28. The colour setters do
 * nothing below API 21. getStatusBarHeight looks up a system dimension resource by name and
 * reconciles it with the app's own resources.
 */
package app.crypto

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.Window
import android.content.res.Resources
import android.view.View
import android.view.WindowManager
import app.common.text.StringDecryptor
import com.Oo.o.Oo.NativeDecoder
import kotlin.math.roundToInt

object StatusBarUtils {

    /**
     * API 21+ paints the bar transparent and lays content beneath it; API 19–20 uses the
     * translucent flag instead; older versions are left unchanged.
     */
    private fun applyTransparentStatus(window: Window) {
        val sdk = Build.VERSION.SDK_INT
        when {
            sdk >= 21 -> {
                window.statusBarColor = Color.TRANSPARENT
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }
            sdk >= 19 -> {
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                )
            }
        }
    }

    private fun applyCutoutMode(window: Window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Assigning attributes back calls setAttributes, which is what notifies the window
            // that the layout parameters changed.
            window.attributes = window.attributes.apply {
                layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        }
    }

    fun getStatusBarHeight(context: Context): Int {
        return try {
            val resId = Resources.getSystem()
                .getIdentifier(NativeDecoder.decodeString(byteArrayOf(), 104), StringDecryptor.decryptString(byteArrayOf(), 122), NativeDecoder.decodeString(byteArrayOf(), 117))
            // getIdentifier returns 0 for an unknown name, and the reported height is then 0.
            if (resId > 0) {
                val resValue = context.resources.getDimensionPixelSize(resId)
                var systemValue = Resources.getSystem().getDimensionPixelSize(resId)
                // If the app's resources report a larger value, it is rescaled: resValue 96 at app
                // density 4.0 with system density 3.0 gives 72.
                if (systemValue < resValue) {
                    // Rescale the app's value from the app density to the system density
                    val density = context.resources.displayMetrics.density
                    val origDensity = Resources.getSystem().displayMetrics.density
                    systemValue = (resValue * origDensity / density).roundToInt()
                }
                systemValue
            } else 0
        } catch (e: Resources.NotFoundException) {
            0
        }
    }

    fun setFullscreenMode(window: Window) {
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        applyCutoutMode(window)
    }

    /**
     * Unlike setFullscreenMode, this also hides the status and navigation bars; IMMERSIVE_STICKY
     * lets a swipe show them briefly before they hide again.
     */
    fun setImmersiveMode(window: Window) {
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        applyCutoutMode(window)
    }

    fun setStatusBarColor(window: Window, color: Int) {
        if (Build.VERSION.SDK_INT >= 21) {
            window.statusBarColor = color
        }
    }

    /**
     * Both bars get the same colour; below API 21 neither call does anything.
     */
    fun setBarColors(window: Window, color: Int) {
        setStatusBarColor(window, color)
        setNavigationBarColor(window, color)
    }

    fun setNavigationBarColor(window: Window, color: Int) {
        if (Build.VERSION.SDK_INT >= 21) {
            window.navigationBarColor = color
        }
    }

    fun applyTransparentBars(window: Window) {
        applyTransparentStatus(window)
        applyCutoutMode(window)
    }
}
