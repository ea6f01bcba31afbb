/*
 * Resolves color resources to packed color ints. It uses the theme-aware lookup on API 23 and
 * above and the older lookup below that.
 */
package app.ui.toast

import android.app.Activity
import android.os.Build
import androidx.annotation.ColorRes
import androidx.fragment.app.Fragment

object ColorUtils {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getActivityColor(activity: Activity, @ColorRes colorId: Int): Int {
        if (Build.VERSION.SDK_INT >= 23) {
            return activity.resources.getColor(colorId, activity.theme)
        } else {
            return activity.resources.getColor(colorId)
        }
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun getFragmentColor(fragment: Fragment, @ColorRes colorId: Int): Int {
        if (Build.VERSION.SDK_INT >= 23) {
            // If the fragment has no activity, a null theme is passed, so the color is resolved
            // without any theme.
            return fragment.resources.getColor(colorId, fragment.activity?.theme)
        } else {
            return fragment.resources.getColor(colorId)
        }
    }
}
