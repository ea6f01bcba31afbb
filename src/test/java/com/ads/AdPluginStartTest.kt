package com.ads

import app.cache.repository.ForegroundTracker
import app.module.base.task.TaskRegistry
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's start runs the ad plugin among the module initializers; it hands in its foreground tracker. */
@RunWith(RobolectricTestRunner::class)
class AdPluginStartTest {

    @Test
    fun startRunsTheAdPlugin() {
        RuntimeEnvironment.getApplication()
        assertTrue(TaskRegistry.getInstance().getTasks().contains(ForegroundTracker.instance))
    }
}
