package app.async

import android.net.ConnectivityManager
import app.common.text.StringDecryptor
import app.crypto.AppContextHolder
import com.Oo.o.Oo.NativeDecoder
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import app.network.api.ApiService
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import java.util.concurrent.TimeUnit

/** The Retrofit factory's services post the signed parameters and hand back the parsed reply; offline replies stay usable. */
@RunWith(RobolectricTestRunner::class)
class HttpClientsTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        server.start()
    }

    @After
    fun tearDown() = server.shutdown()

    private fun service() = HttpClients.createService(server.url("/").toString(), ApiService::class.java)

    @Test
    fun configReplyIsParsedFromTheBackend() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"code":200,"message":"ok","data":{"params":{"batch_size":"10"}}}"""))

        val reply = service().getAppConfig("signed").await()

        assertTrue(reply.isStatusSuccess())
        assertEquals("10", reply.data?.params?.get("batch_size"))
        val request = server.takeRequest()
        assertEquals("/app/config", request.path)
        assertEquals("p=signed", request.body.readUtf8())
    }

    @Test
    fun serverErrorFailsTheCall() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(500))
        try {
            service().getAdvanceConfig("signed").await()
            fail("a 500 reply must fail")
        } catch (e: HttpException) {
            assertEquals(500, e.code())
        }
    }

    @Test
    fun offlineReplyIsKeptTwentyEightDays() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        server.enqueue(MockResponse().setBody("{}"))

        HttpClients.getClient(addCacheControl = true).newCall(Request.Builder().url(server.url("/day")).build()).execute().use {
            assertEquals(NativeDecoder.decodeString(byteArrayOf(), 5) + TimeUnit.DAYS.toSeconds(28),
                it.header(StringDecryptor.decryptString(byteArrayOf(), 11)))
        }
    }

    @Test
    fun clientsOfOtherFlagsShareTheCache() {
        server.enqueue(MockResponse().setHeader("Cache-Control", "max-age=600").setBody("first"))
        server.enqueue(MockResponse().setHeader("Cache-Control", "max-age=600").setBody("day"))
        server.enqueue(MockResponse().setBody("fetched again"))
        fun fetch(client: OkHttpClient, path: String) =
            client.newCall(Request.Builder().url(server.url(path)).build()).execute().use { it.body!!.string() }
        val redirecting = HttpClients.getClient(followRedirects = true)

        fetch(redirecting, "/first")
        fetch(HttpClients.getClient(), "/day")

        assertEquals("day", fetch(redirecting, "/day"))
        assertEquals(2, server.requestCount)
    }
}
