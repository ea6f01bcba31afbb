/*
 * Configures a Window for pages drawn behind the system bars: a transparent status bar, layout
 * into display cutouts, and light or dark bar icons. makeImmersive and makeFullscreenLayout
 * combine the lower-level calls and return the object for chaining. Most steps check the SDK
 * level, so on older versions some of them do nothing.
 */
package app.binding.mapperTwo

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.view.WindowInsetsControllerCompat

/**
 * 状态栏与刘海屏样式工具。
 */
object StatusBarStyler {
    val instance: StatusBarStyler get() = this

    /**
     * 设置透明状态栏。
     *
     * [setFlags] 适合 API 19~20 这一类老设备；高版本则把颜色直接设为透明。
     */
    @Suppress("DEPRECATION")
    fun setTransparentStatusBar(window: Window) {
        // Only the first matching branch runs: on API 21 and up the color and flags are set, on
        // 19–20 the translucent flag is used, and below 19 nothing happens.
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> {
                window.statusBarColor = Color.TRANSPARENT
                // Plain assignment overwrites every other visibility flag the decor view had.
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT -> {
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                )
            }
        }
    }

    /**
     * 设置是否绘制到刘海/打孔屏区域。
     *
     * `SHORT_EDGES` 意味着内容会尽量扩到短边刘海区。
     */
    fun enableCutoutMode(window: Window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The attributes are assigned back so the window applies the changed cutout mode.
            // Below API 28 nothing is changed.
            val attrs = window.attributes
            attrs.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = attrs
        }
    }

    /**
     * 设置状态栏/导航栏的浅色主题。
     *
     * [isLight] 为 `true` 时图标会切到深色，适用于浅色背景页面。
     */
    fun setLightSystemBars(window: Window, isLight: Boolean) {
        // One flag covers both bars: true gives dark icons for light backgrounds.
        WindowInsetsControllerCompat(window, window.decorView).apply {
            isAppearanceLightStatusBars = isLight
            isAppearanceLightNavigationBars = isLight
        }
    }

    /**
     * 一键配置为典型的沉浸式页面样式。
     */
    fun makeImmersive(window: Window): StatusBarStyler {
        // Only the bar color and cutout mode are set; icon appearance is left as it was.
        setTransparentStatusBar(window)
        enableCutoutMode(window)
        return StatusBarStyler
    }

    /**
     * 开启全屏布局。
     *
     * `LAYOUT_FULLSCREEN` 只管布局是否铺满屏幕，
     * 和“状态栏是否隐藏”不是同一件事，这里要分开理解。
     */
    fun makeFullscreenLayout(window: Window): StatusBarStyler {
        // Unlike setTransparentStatusBar, this has no SDK check and leaves the status bar color
        // unchanged, while still replacing all earlier visibility flags.
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        enableCutoutMode(window)
        return StatusBarStyler
    }
}
