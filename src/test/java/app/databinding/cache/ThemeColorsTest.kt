package app.databinding.cache

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.core.binding.ViewBindingAdapters
import com.rkwh.ztztzs.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The app theme's secondary and tertiary colours are read from their own attributes. */
@RunWith(RobolectricTestRunner::class)
class ThemeColorsTest {

    @Test
    fun secondaryColorIsTheThemesSecondary() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        assertEquals(ContextCompat.getColor(activity, R.color.k6n), ThemeColors.getSecondaryColor(activity))
    }

    @Test
    fun plainDataTextTakesTheTertiaryColor() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val text = TextView(activity)
        ViewBindingAdapters.setDataTextColor(text, false)
        assertEquals(ContextCompat.getColor(activity, R.color.opm), text.currentTextColor)
    }
}
