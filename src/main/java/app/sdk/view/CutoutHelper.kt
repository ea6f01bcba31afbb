/*
 * Reports whether the activity's screen has a cutout, and computes the window's visible display
 * frame shrunk by the cutout insets. Above API 28 it reads the platform DisplayCutout from the
 * decor view's root window insets. On API 26 through 28 it picks a DefaultCutoutProvider subclass
 * by device brand and asks that provider. Below API 26 it reports no cutout. Reflection failures
 * inside the providers reach callers of the public methods as IllegalAccessException or
 * InvocationTargetException.
 */
package app.sdk.view

import android.app.Activity
import android.graphics.Rect
import android.os.Build
import android.util.Log
import android.view.DisplayCutout
import androidx.annotation.RequiresApi
import app.common.text.StringDecryptor
import com.Oo.o.Oo.NativeDecoder
import java.lang.reflect.InvocationTargetException
import java.util.Locale

object CutoutHelper {
    @JvmStatic
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun hasCutout(activity: Activity): Boolean {
        // The check is strictly greater than P, so API 28 itself takes the provider branch below
        // rather than the platform cutout API.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            if (getDisplayCutout(activity) != null) {
                return true
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return chooseHelper().isVisible(activity)
        }
        return false
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    private fun getCutoutInsets(activity: Activity): Rect {
        val result: Rect
        val cutout = getDisplayCutout(activity)
        // No cutout yields an all-zero Rect, so getSafeArea leaves the frame unchanged.
        if (cutout == null) {
            result = Rect()
        } else {
            result = Rect(
                cutout.safeInsetLeft,
                cutout.safeInsetTop,
                cutout.safeInsetRight,
                cutout.safeInsetBottom
            )
        }
        return result
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    private fun getDisplayCutout(activity: Activity): DisplayCutout? {
        // Root insets are null while the decor view is not attached to a window, and that case
        // throws instead of reporting no cutout.
        val insets = activity.window.decorView.rootWindowInsets
            ?: throw NullPointerException(NativeDecoder.decodeString(byteArrayOf(), 94))
        return insets.displayCutout
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    private fun getLegacyInsets(activity: Activity): Rect {
        val result: Rect
        val helper = chooseHelper()
        // A provider that reports no cutout yields an all-zero Rect, and its resource-based
        // rectangle is never read.
        if (helper.isVisible(activity)) {
            result = helper.getVisibleRect(activity)
        } else {
            result = Rect()
        }
        return result
    }

    @JvmStatic
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun getSafeArea(activity: Activity): Rect {
        val result = getVisibleFrame(activity)
        val cutoutRect: Rect
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            cutoutRect = getCutoutInsets(activity)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            cutoutRect = getLegacyInsets(
                activity
            )
        } else {
            cutoutRect = Rect(0, 0, 0, 0)
        }
        // Left and top move inward by the insets, and right and bottom move back. For example,
        // frame (0,0,1080,2340) with a top inset of 80 becomes (0,80,1080,2340).
        result.left += cutoutRect.left
        result.top += cutoutRect.top
        result.right -= cutoutRect.right
        result.bottom -= cutoutRect.bottom
        return result
    }

    private val brand: String
        private get() = Build.BRAND

    private fun getVisibleFrame(activity: Activity): Rect {
        val result = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(result)
        return result
    }

    private fun logValue(o: Any) {
        Log.d(NativeDecoder.decodeString(byteArrayOf(), 121), o.toString())
    }

    // Picks a vendor-specific provider by device brand
    @RequiresApi(api = Build.VERSION_CODES.O)
    private fun chooseHelper(): DefaultCutoutProvider {
        val result: DefaultCutoutProvider
        // Uppercasing with Locale.ROOT keeps the brand comparison independent of the device
        // language.
        val brand = brand.uppercase(Locale.ROOT)

        when (brand) {
            StringDecryptor.decryptString(byteArrayOf(), 98) -> {
                result = PlainCutoutProvider()
            }
            StringDecryptor.decryptString(byteArrayOf(), 21) -> {
                result = FeatureCutoutProvider()
            }
            StringDecryptor.decryptString(byteArrayOf(), 159) -> {
                result = FlagCutoutProvider()
            }
            StringDecryptor.decryptString(byteArrayOf(), 221) -> {
                result = PropertyCutoutProvider()
            }
            else -> {
                // Unmatched brands get the base provider, whose isVisible is always false, so they
                // report no cutout on API 26 to 28. A new provider is built on every call.
                result = DefaultCutoutProvider()
            }
        }
        return result
    }
}
