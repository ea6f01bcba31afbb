/*
 * Checks that a Retrofit service built by HttpClients.createService against a local MockWebServer
 * posts its argument as a form body and returns the parsed reply, and that an HTTP 500 reply
 * surfaces as a retrofit2 HttpException. Each test gets a server started in setUp, after
 * AppContextHolder is initialised, and shut down in tearDown.
 */
package app.async

import app.crypto.AppContextHolder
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

/** I5/I3: the Retrofit factory's services post the signed parameters and hand back the parsed reply. */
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

    /**
     * Builds the service against the server's root URL, so the recorded request path is the
     * service method's own path.
     */
    private fun service() = HttpClients.createService(server.url("/").toString(), ApiService::class.java)

    @Test
    fun configReplyIsParsedFromTheBackend() = runBlocking {
        // The config map sits under data.params, and batch_size is read back as the string 10, so
        // values stay strings after parsing.
        server.enqueue(MockResponse().setBody("""{"code":200,"message":"ok","data":{"params":{"batch_size":"10"}}}"""))

        val reply = service().getAppConfig("signed").await()

        assertTrue(reply.isStatusSuccess())
        assertEquals("10", reply.data?.params?.get("batch_size"))
        val request = server.takeRequest()
        assertEquals("/app/config", request.path)
        // The single argument arrives as the body p=signed, which shows exactly what the service
        // posted.
        assertEquals("p=signed", request.body.readUtf8())
    }

    @Test
    fun serverErrorFailsTheCall() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(500))
        try {
            // With a 500 reply await throws instead of returning, so reaching fail means the error
            // did not surface.
            service().getAdvanceConfig("signed").await()
            fail("a 500 reply must fail")
        } catch (e: HttpException) {
            assertEquals(500, e.code())
        }
    }
}
