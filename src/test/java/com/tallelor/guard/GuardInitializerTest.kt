package com.tallelor.guard

import android.app.Activity
import app.debug.monitor.RequestConfig
import app.task.model.TaskDescriptor
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The start puts the guard's filter in place; it lets a task through only while the app is in the foreground. */
// In a sandbox of its own (fresh statics): no activity of another test counts as started.
@Config(instrumentedPackages = ["com.tallelor.guard"])
@RunWith(RobolectricTestRunner::class)
class GuardInitializerTest {

    @Test
    fun filterLetsTasksThroughOnlyInTheForeground() {
        val filter = RequestConfig.getInstance().resultFilters.first() // the guard comes before the prompt initializer
        val task = TaskDescriptor("task", "type", "")
        assertTrue(filter.test(task)) // dropped in the background
        Robolectric.buildActivity(Activity::class.java).setup()
        assertFalse(filter.test(task))
    }
}
