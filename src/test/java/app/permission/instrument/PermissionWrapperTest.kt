package app.permission.instrument

import android.Manifest
import android.app.Instrumentation
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.common.text.StringDecryptor
import app.ui.dialog.tip.TipDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** An activity start that asks for a permission the app lacks brings up the tip naming that permission. */
@RunWith(RobolectricTestRunner::class)
class PermissionWrapperTest {

    @Test
    fun startAskingForAMissingPermissionShowsTheTip() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val intent = Intent().putExtra(StringDecryptor.decryptString(byteArrayOf(), 167), arrayOf(Manifest.permission.CAMERA))

        PermissionInstrumentation(Instrumentation()).execStartActivity(activity, null, null, null as String?, intent, 0, null)
        ShadowLooper.idleMainLooper()

        val tip = activity.supportFragmentManager.fragments.single() as TipDialogFragment
        assertEquals(Manifest.permission.CAMERA, tip.permission)
    }
}
