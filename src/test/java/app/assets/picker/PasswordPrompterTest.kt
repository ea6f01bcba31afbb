package app.assets.picker

import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Eight quick taps ask for the password; a wrong one keeps the debug panel shut; once given, the taps open the panel with its rows. */
@RunWith(RobolectricTestRunner::class)
class PasswordPrompterTest {

    private fun panel(activity: AppCompatActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<InfoFragment>().firstOrNull()

    @Test
    fun wrongPasswordKeepsThePanelShut() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val prompter = PasswordPrompter(activity)
        repeat(7) { prompter.run() }
        assertNull(ShadowDialog.getLatestDialog())
        prompter.run()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(dialog.isShowing)

        fun answer(text: String) {
            val field = generateSequence(listOf(dialog.window!!.decorView)) { views ->
                views.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }
                    .ifEmpty { null }
            }.flatten().filterIsInstance<EditText>().first()
            field.setText(text)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            ShadowLooper.idleMainLooper()
        }
        answer("wrong")
        assertNull(panel(activity))

        // once the password was given (remembered under its key), the taps open the panel without asking
        MMKV.defaultMMKV().encode(app.common.text.StringDecryptor.decryptString(byteArrayOf(), 155), true)
        prompter.run()
        ShadowLooper.idleMainLooper()
        val info = panel(activity)
        assertNotNull(info)
        ShadowLooper.idleMainLooper()
        assertEquals(23, info!!.getRecyclerView().adapter!!.itemCount)
    }
}
