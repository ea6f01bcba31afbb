/*
 * Adjusts window appearance: status and navigation bar colours, system UI visibility flags,
 * display-cutout mode, and padding that keeps a view clear of the status bar. Public setters
 * return the WindowUtils object so calls can be chained. SDK checks turn features into no-ops on
 * releases that lack them. The status bar height is read from system resources and reconciled with
 * the app's density before being applied as padding.
 */
package app.device.system

import android.app.KeyguardManager
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import app.common.text.StringDecryptor
import kotlin.math.roundToInt

object WindowUtils {
    private fun setTransparentStatusBar(window: Window) {
        // Lollipop and later get a transparent colour plus layout flags; KitKat falls back to the
        // translucent-status flag; older releases are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = Color.TRANSPARENT
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            )
        }
    }

    private fun setShortEdgesCutoutMode(window: Window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val attributes = window.attributes
            attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            // The attributes are assigned back so the window applies the changed cutout mode.
            window.attributes = attributes
        }
    }

    /**
     * Height and top padding grow by the same amount, so content sits below the added strip; e.g.
     * a 56 px view with a 24 px bar becomes 80 px with 24 px more top padding.
     */
    private fun extendViewHeight(layoutParams: ViewGroup.LayoutParams, view: View, heightToAdd: Int) {
        layoutParams.height = view.height + heightToAdd
        view.setPadding(
            view.paddingLeft,
            view.paddingTop + heightToAdd,
            view.paddingRight,
            view.paddingBottom
        )
        view.layoutParams = layoutParams
    }

    /**
     * Each call adds the height again, so calling it twice on one view doubles the padding.
     */
    fun addStatusBarHeightPadding(context: Context, view: View) : WindowUtils {
        val statusBarHeight = getStatusBarHeight(context)
        val layoutParams = view.layoutParams
        if (layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT && layoutParams.height != ViewGroup.LayoutParams.MATCH_PARENT) {
            extendViewHeight(layoutParams, view, statusBarHeight)
        } else {
            // Wrap/match sized views only know their height after layout
            view.post { extendViewHeight(layoutParams, view, statusBarHeight) }
        }

        return this
    }

    // Makes the status bar transparent and lets the content extend under it and the display cutout
    fun setImmersiveWindow(window: Window) : WindowUtils {
        setTransparentStatusBar(window)
        setShortEdgesCutoutMode(window)

        return this
    }

    fun setLayoutFullscreen(window: Window) : WindowUtils {
        // Assignment replaces every earlier visibility flag rather than adding to them.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        setShortEdgesCutoutMode(window)

        return this
    }

    fun setImmersiveStickyMode(window: Window) : WindowUtils {
        // Hides both status and navigation bars; the sticky flag lets a swipe reveal them only
        // temporarily.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN
        setShortEdgesCutoutMode(window)

        return this
    }

    // Returns 0 when the status bar dimension cannot be found.
    fun getStatusBarHeight(context: Context): Int {
        var statusBarHeight = 0
        try {
            val resourceId = Resources.getSystem().getIdentifier(
                StringDecryptor.decryptString(byteArrayOf(), 24),
                StringDecryptor.decryptString(byteArrayOf(), 130),
                StringDecryptor.decryptString(byteArrayOf(), 191)
            )
            // getIdentifier returns 0 when no resource matches, leaving the height at 0.
            if (resourceId > 0) {
                val appStatusBarHeight = context.resources.getDimensionPixelSize(resourceId)
                statusBarHeight = Resources.getSystem().getDimensionPixelSize(resourceId)
                // The app's resources may use a different density than the system's
                if (statusBarHeight < appStatusBarHeight) {
                    val appDensity = context.resources.displayMetrics.density
                    statusBarHeight =
                        (appStatusBarHeight * Resources.getSystem().displayMetrics.density / appDensity).roundToInt()
                }
            }
        } catch (e: Resources.NotFoundException) { }

        return statusBarHeight
    }

    fun setStatusBarColor(window: Window, color: Int) : WindowUtils {
        // Before Lollipop the colour setters do nothing, but still return this for chaining.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = color
        }

        return this
    }

    fun setNavigationBarColor(window: Window, color: Int) : WindowUtils {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.navigationBarColor = color
        }

        return this
    }

    fun setBarColors(window: Window, color: Int) : WindowUtils {
        setStatusBarColor(window, color)
        setNavigationBarColor(window, color)

        return this
    }

    fun isKeyguardLocked(context: Context): Boolean {
        // The safe cast yields null for a missing or differently typed service, which is reported
        // as not locked.
        val keyguardManager = context.getSystemService(
            StringDecryptor.decryptString(
                byteArrayOf(),
                130
            )
        ) as? KeyguardManager?

        return keyguardManager?.isKeyguardLocked ?: false
    }
}
