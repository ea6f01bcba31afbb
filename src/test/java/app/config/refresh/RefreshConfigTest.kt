package app.config.refresh

import androidx.work.WorkInfo
import androidx.work.WorkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

/**
 * The refresh gate stays on until the config's interval (a day by default) has passed since the start, and
 * queues its own re-check for the time left; the debug switch turns it off.
 */
@RunWith(RobolectricTestRunner::class)
class RefreshConfigTest {
    @Test
    fun gateHoldsWithinTheIntervalAndQueuesARecheck() {
        AppPrefs.setFlagOne(false)
        AppPrefs.setTimestamp(0L)
        RefreshConfig.setEnabled(true)

        RefreshConfig.refresh()

        assertEquals(true, RefreshConfig.getRefreshing().value)
        assertTrue(RefreshConfig.enabled())
        val recheck = WorkManager.getInstance(RuntimeEnvironment.getApplication())
            .getWorkInfosForUniqueWork(RefreshWorker::class.java.name).get(5, TimeUnit.SECONDS)
        assertEquals(WorkInfo.State.ENQUEUED, recheck.single().state)

        AppPrefs.setFlagOne(true)
        RefreshConfig.refresh()

        assertEquals(false, RefreshConfig.getRefreshing().value)
        assertFalse(RefreshConfig.enabled())
    }
}
