package app.session.repository

import android.os.Looper
import app.binding.dependency.SdkInitializer
import app.download.holder.AppInfo
import app.remote.data.net.impl.service.SessionStoreImpl
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

/**
 * The app start (SdkInitializer.launchJobs) loads the session config; it is fetched from the backend and kept;
 * when the backend fails, the kept copy stands in, and with none kept (and no packaged file) the failure itself is
 * published, so the launch gate goes on.
 */
// A sandbox of its own (fresh statics): a LiveData post left pending by an earlier test's load, whose looper was
// reset, would hold back every later post in a shared one.
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["app.session.repository"])
class SessionRepositoryTest {
    private fun refresh() {
        val done = Executors.newSingleThreadExecutor().submit { runBlocking { SessionRepository.refresh() } }
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done.isDone) break
            Thread.sleep(20)
        }
        done.get(1, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun configIsFetchedKeptAndStandsInWhenTheBackendFails() {
        // The app start's own load: its host is a placeholder token here, so it fails; the failure is published.
        for (i in 0 until 1500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (SessionRepository.session != null && SessionRepository.getLiveData().value == true) break
            Thread.sleep(20)
        }
        assertNotNull(SessionRepository.session)
        assertEquals(true, SessionRepository.getLiveData().value)

        // Answers by step (a load still under way from the start gets the same answer as the test's own).
        val status = AtomicInteger(500)
        val fetched = AtomicReference<RecordedRequest>()
        val server = MockWebServer()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = if (status.get() != 200) MockResponse().setResponseCode(status.get())
                else MockResponse().setBody("""{"code":200,"message":"ok","data":{"params":{"city_page":"on"}}}""").also { fetched.set(request) }
        }
        server.start()
        try {
            // The app info's host lookup (decodeString) names the backend: here the local server.
            val app = RuntimeEnvironment.getApplication()
            SdkInitializer.initialize(app, Proxy.newProxyInstance(AppInfo::class.java.classLoader, arrayOf(AppInfo::class.java)) { _, method, _ ->
                when {
                    method.name == "decodeString" -> server.url("/").toString()
                    method.returnType == String::class.java -> ""
                    method.returnType == Int::class.javaPrimitiveType -> 0
                    else -> null
                }
            } as AppInfo, app.packageName)
            SessionRepository.store = SessionStoreImpl()

            refresh()
            val failed = SessionRepository.session!!
            assertFalse(failed.isStatusSuccess())
            assertNull(failed.data)
            assertEquals(true, SessionRepository.getLiveData().value)

            status.set(200)
            refresh()
            assertEquals("on", SessionRepository.session!!.data!!.params!!["city_page"])
            assertEquals("/app/config", fetched.get().path)
            assertTrue(fetched.get().body.readUtf8().startsWith("p="))

            status.set(503)
            refresh()
            assertEquals("on", SessionRepository.session!!.data!!.params!!["city_page"])
            assertEquals("on", ConfigProvider.configSource!!.data!!.params!!["city_page"])
        } finally {
            server.shutdown()
        }
    }
}
