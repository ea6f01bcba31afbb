package app.about.fragment

import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import ads.config.HomeAdConfig
import app.analytics.model.AppConfig
import app.assets.picker.InfoFragment
import app.databinding6.overlay.ui.settings.SettingFragment
import app.network.model3.ApiResponse
import app.session.repository.ConfigProvider
import app.session.repository.SessionRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * About lists its rows, each as tall as its text; eight quick taps on the user-ID row ask for the password, and a
 * wrong one opens no panel; with the home config on, its settings row opens the settings page over About.
 */
@RunWith(RobolectricTestRunner::class)
class AboutFragmentTest {

    @Test
    fun idRowTapsAskThePasswordAndAWrongOneOpensNoPanel() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val about = AboutFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, about).commitNow()
        ShadowLooper.idleMainLooper()
        val list = about.binding.recyclerView
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        // user ID, the two report rows and the web page row (no home config, no toggle)
        assertEquals(4, list.adapter!!.itemCount)

        val idRow = list.findViewHolderForAdapterPosition(0)!!.itemView
        repeat(7) { idRow.performClick() }
        assertNull(ShadowDialog.getLatestDialog())
        idRow.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)

        fun edits(v: android.view.View): List<EditText> = when (v) {
            is EditText -> listOf(v)
            is android.view.ViewGroup -> (0 until v.childCount).flatMap { edits(v.getChildAt(it)) }
            else -> emptyList()
        }
        edits(dialog.window!!.decorView).first().setText("wrong")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.supportFragmentManager.fragments.none { it is InfoFragment })
    }

    @Test
    fun rowsFitTheListAndTheSettingsRowOpensSettings() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // the start's session load ends first (it sets the app config), then the backend's config has the home part on
        var n = 0
        while (SessionRepository.getLiveData().value != true && n++ < 50) { Thread.sleep(100); ShadowLooper.idleMainLooper() }
        ConfigProvider.configSource = ApiResponse.success(AppConfig().apply { homeCfg = HomeAdConfig(isEnabled = true) })
        try {
            val about = AboutFragment()
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, about).commitNow()
            ShadowLooper.idleMainLooper()
            val list = about.binding.recyclerView
            list.measure(0, 0)
            list.layout(0, 0, 1000, 2000)
            // the settings row first, then the four rows above: all five laid out in the list
            assertEquals(5, list.adapter!!.itemCount)
            assertEquals(5, list.childCount)

            list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            ShadowLooper.idleMainLooper()
            assertTrue(activity.supportFragmentManager.fragments.any { it is SettingFragment })
        } finally {
            ConfigProvider.configSource = null
        }
    }
}
