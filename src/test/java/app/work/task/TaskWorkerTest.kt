package app.work.task

import android.app.Application
import android.os.Looper
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.crypto.AppContextHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/** A task queued by class name runs its policy in WorkManager, again while it asks; a name that is no task policy fails. */
@RunWith(RobolectricTestRunner::class)
// Without the app's start, which queues its own work on its own WorkManager.
@Config(application = Application::class)
class TaskWorkerTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val executor = ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue())
    private val taskExecutor = ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue())

    @Before
    fun setUp() {
        AppContextHolder.init(app)
        // An earlier test's app start set up WorkManager: these tasks run on the one set up here.
        WorkManagerImpl.setDelegate(null)
        ReflectionHelpers.setStaticField(WorkManagerImpl::class.java, "sDefaultInstance", null)
        WorkManager.initialize(app, Configuration.Builder().setExecutor(executor).setTaskExecutor(taskExecutor).build())
    }

    @After
    fun tearDown() {
        // No work of this test is left on the database when it ends, and the next app start sets up its own WorkManager.
        var idle = 0
        for (i in 0 until 250) {
            idle = if (listOf(executor, taskExecutor).all { it.activeCount == 0 && it.queue.isEmpty() }) idle + 1 else 0
            if (idle == 3) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        WorkManagerImpl.setDelegate(null)
        ReflectionHelpers.setStaticField(WorkManagerImpl::class.java, "sDefaultInstance", null)
    }

    private fun endState(info: () -> WorkInfo?): WorkInfo.State {
        var state = WorkInfo.State.ENQUEUED
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            state = info()?.state ?: state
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
        assertEquals(WorkInfo.State.SUCCEEDED, endState {
            WorkManager.getInstance(app).getWorkInfosForUniqueWork(SecondTimeLucky::class.java.name).get().lastOrNull()
        })
    }

    @Test
    fun nameOfNoPolicyFails() {
        val request = OneTimeWorkRequestBuilder<TaskWorker>()
            .setInputData(Data.Builder().putString(TaskWorker.INPUT_KEY, String::class.java.name).build()).build()
        WorkManager.getInstance(app).enqueue(request)
        assertEquals(WorkInfo.State.FAILED, endState { WorkManager.getInstance(app).getWorkInfoById(request.id).get() })
    }
}
