package app.databinding.cache

import android.content.pm.PackageInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The version name of an installed package; a package that declares none has an empty one. */
@RunWith(RobolectricTestRunner::class)
class PackageUtilsTest {

    @Test
    fun packageWithoutVersionNameHasAnEmptyOne() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.example.noversion" })

        assertEquals("", PackageUtils.getVersionName(app, "com.example.noversion"))
    }
}
