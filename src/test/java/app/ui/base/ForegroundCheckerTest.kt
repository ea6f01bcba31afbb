package app.ui.base

import android.app.Activity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app counts as visible while one of its activities is started. */
@RunWith(RobolectricTestRunner::class)
class ForegroundCheckerTest {

    @Test
    fun anActivityStoppedInTheBackgroundIsNotVisible() {
        val tracker = AppComponent.ActivityTracker()
        val app = RuntimeEnvironment.getApplication()
        app.registerActivityLifecycleCallbacks(tracker)
        val checker = AppComponent.ForegroundChecker(tracker)
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        assertTrue(checker.isVisibleToUser())

        controller.pause().stop()

        assertFalse(checker.isVisibleToUser())
        controller.destroy()
        app.unregisterActivityLifecycleCallbacks(tracker)
    }
}
