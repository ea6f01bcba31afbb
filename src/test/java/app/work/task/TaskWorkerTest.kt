package app.work.task

import android.os.Looper
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.util.UUID
import java.util.concurrent.Executors

/** A task queued by class name runs its policy in WorkManager, again while it asks; a name that is no task policy fails. */
@RunWith(RobolectricTestRunner::class)
class TaskWorkerTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The app start set up WorkManager: these tasks run on the one set up here.
        WorkManagerImpl.setDelegate(null)
        ReflectionHelpers.setStaticField(WorkManagerImpl::class.java, "sDefaultInstance", null)
        WorkManager.initialize(app, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build())
    }

    @After
    fun tearDown() = WorkManagerImpl.setDelegate(null)

    private fun endState(id: () -> UUID): WorkInfo.State {
        var state = WorkInfo.State.ENQUEUED
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            state = WorkManager.getInstance(app).getWorkInfoById(id()).get()?.state ?: state
            if (state.isFinished) break
            Thread.sleep(20)
        }
        return state
    }

    /** A task that fails its first run and asks to run again until it has succeeded. */
    class SecondTimeLucky : ScheduledTask() {
        override val tag = "second-time-lucky"
        override suspend fun shouldRun() = ++runs > 1
        override fun shouldRetry() = runs < 2
        override fun getDelay(attempt: Int) = 0L

        companion object {
            @Volatile var runs = 0
        }
    }

    @Test
    fun policyAskingAgainIsRunAgain() {
        TaskWorker.schedule(SecondTimeLucky::class.java)
        for (i in 0 until 200) {
            if (SecondTimeLucky.runs >= 2) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(2, SecondTimeLucky.runs)
    }

    @Test
    fun nameOfNoPolicyFails() {
        val request = OneTimeWorkRequestBuilder<TaskWorker>()
            .setInputData(Data.Builder().putString(TaskWorker.INPUT_KEY, String::class.java.name).build()).build()
        WorkManager.getInstance(app).enqueue(request)
        assertEquals(WorkInfo.State.FAILED, endState { request.id })
    }
}
