package app.databinding6.overlay.ui.settings

import androidx.appcompat.app.AppCompatActivity
import androidx.preference.SwitchPreferenceCompat
import app.prefs.KeyValueStore
import com.Oo.o.Oo.NativeDecoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The hourly switch is on while its time is under 24 h old; turning it on stores the time, off clears it. */
@RunWith(RobolectricTestRunner::class)
class SettingFragmentTest {

    private fun hourlySwitch(): SwitchPreferenceCompat {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val page = SettingFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        ShadowLooper.idleMainLooper()
        return page.findPreference(NativeDecoder.decodeString(byteArrayOf(), 166))!!
    }

    @Test
    fun hourlySwitchFollowsItsStoredTime() {
        KeyValueStore.instance.hourlySwitchTime = System.currentTimeMillis() - 25L * 3600_000L
        val stale = hourlySwitch()
        assertFalse(stale.isChecked)

        stale.performClick()
        assertTrue(stale.isChecked)
        assertTrue(System.currentTimeMillis() - KeyValueStore.instance.hourlySwitchTime < 60_000L)
        assertTrue(hourlySwitch().isChecked)

        stale.performClick()
        assertEquals(0L, KeyValueStore.instance.hourlySwitchTime)
    }
}
