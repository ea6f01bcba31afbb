package app.ui.base4

import android.app.Dialog
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.rkwh.ztztzs.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** A button tap closes the dialog when auto-dismiss is on (the default) and leaves it open when it is off. */
@RunWith(RobolectricTestRunner::class)
class ConfirmDialogTest {

    private fun tapPositive(builder: ConfirmDialog.Builder): Dialog {
        val dialog = builder.setPositiveButton("ok", object : ActionClickListener {
            override fun onClick() {}
        }).build()
        dialog.show()
        dialog.findViewById<Button>(R.id.uie).performClick()
        ShadowLooper.idleMainLooper()
        return dialog
    }

    @Test
    fun autoDismissClosesOnTapAndItsAbsenceKeepsTheDialogOpen() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        assertFalse(tapPositive(ConfirmDialog.Builder(activity)).isShowing)
        assertFalse(tapPositive(ConfirmDialog.Builder(activity).setAutoDismiss(true)).isShowing)
        assertTrue(tapPositive(ConfirmDialog.Builder(activity).setAutoDismiss(false)).isShowing)
    }
}
