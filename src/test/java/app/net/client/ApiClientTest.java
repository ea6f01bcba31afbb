package app.net.client;

import static org.junit.Assert.assertEquals;

import android.os.Build;

import com.Oo.o.Oo.NativeDecoder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The started app's plain client sends its agent header with the caller's suffix and does not follow redirects. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        ApiClient.setUserAgent(null);
    }

    @Test
    public void agentHeaderSentAndRedirectNotFollowed() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(302).setHeader("Location", "/elsewhere"));
        ApiClient.init(RuntimeEnvironment.getApplication());
        ApiClient.setUserAgent("/web");

        try (Response reply = ApiClient.getClient(false, false)
                .newCall(new Request.Builder().url(server.url("/page")).build()).execute()) {
            assertEquals(302, reply.code());
        }
        assertEquals(1, server.getRequestCount());
        assertEquals(NativeDecoder.decodeString(new byte[]{}, 55) + Build.VERSION.SDK_INT
                        + NativeDecoder.decodeString(new byte[]{}, 140) + "/web",
                server.takeRequest().getHeader(NativeDecoder.decodeString(new byte[]{}, 45)));
    }

    @Test
    public void clientsOfOtherFlagsShareTheCache() throws Exception {
        server.enqueue(new MockResponse().setHeader("Cache-Control", "max-age=600").setBody("first"));
        server.enqueue(new MockResponse().setHeader("Cache-Control", "max-age=600").setBody("day"));
        server.enqueue(new MockResponse().setBody("fetched again"));
        ApiClient.init(RuntimeEnvironment.getApplication());
        OkHttpClient following = ApiClient.getClient(true, false);

        fetch(following, "/first");
        fetch(ApiClient.getClient(false, false), "/day");

        assertEquals("day", fetch(following, "/day"));
        assertEquals(2, server.getRequestCount());
    }

    private String fetch(OkHttpClient client, String path) throws Exception {
        try (Response reply = client.newCall(new Request.Builder().url(server.url(path)).build()).execute()) {
            return reply.body().string();
        }
    }
}
