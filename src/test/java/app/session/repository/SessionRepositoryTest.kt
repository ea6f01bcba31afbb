package app.session.repository

import android.os.Looper
import app.binding.dependency.SdkInitializer
import app.download.holder.AppInfo
import app.remote.data.net.impl.service.SessionStoreImpl
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * I3: the session config is fetched from the backend and kept; when the backend fails, the kept copy stands in,
 * and with none kept (and no packaged file) the failure itself is published, so the launch gate goes on.
 */
@RunWith(RobolectricTestRunner::class)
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
        val server = MockWebServer()
        server.enqueue(MockResponse().setResponseCode(500))
        server.enqueue(MockResponse().setBody("""{"code":200,"message":"ok","data":{"params":{"city_page":"on"}}}"""))
        server.enqueue(MockResponse().setResponseCode(503))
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

            refresh()
            assertEquals("on", SessionRepository.session!!.data!!.params!!["city_page"])
            assertEquals("/app/config", server.takeRequest().path)
            assertTrue(server.takeRequest().body.readUtf8().startsWith("p="))

            refresh()
            assertEquals(3, server.requestCount)
            assertEquals("on", SessionRepository.session!!.data!!.params!!["city_page"])
            assertEquals("on", ConfigProvider.configSource!!.data!!.params!!["city_page"])
        } finally {
            server.shutdown()
        }
    }
}
