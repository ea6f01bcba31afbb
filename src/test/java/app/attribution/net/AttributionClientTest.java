package app.attribution.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.text.StringDecryptor;
import app.crypto.AppContextHolder;
import app.net.HttpResponse;
import com.Oo.o.Oo.NativeDecoder;
import com.deviceinfo.DeviceInfo;

/** The paid-attribution poll of a position is tried three times while the server fails, then given up. */
@RunWith(RobolectricTestRunner.class)
public class AttributionClientTest {
    @Test
    public void failingPollIsTriedThreeTimes() throws Exception {
        AppContextHolder.INSTANCE.init(RuntimeEnvironment.getApplication());
        MockWebServer server = new MockWebServer();
        for (int i = 0; i < 4; i++) {
            server.enqueue(new MockResponse().setResponseCode(503));
        }
        server.start();
        try {
            // The setting (under the code's own key) that points the poll at a server: this machine here.
            DeviceInfo.putSetting(StringDecryptor.decryptString(new byte[]{}, 174), server.url("/paid/").toString());
            AttributionClient client = new AttributionClient();
            AttributionClient.register("home_banner", client);

            client.startRequest("home_banner");

            for (int i = 0; i < 3; i++) {
                RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
                assertNotNull("poll " + (i + 1), request);
                assertTrue(request.getPath(), request.getPath().startsWith("/paid/"));
            }
            assertNull(server.takeRequest(3, TimeUnit.SECONDS));
            assertEquals(3, server.getRequestCount());
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void replyAfterATypeTwoLoadReplacesTheItems() throws Exception {
        AppContextHolder.INSTANCE.init(RuntimeEnvironment.getApplication());
        AppComponent loader = new AppComponent();
        AppComponent.register("day_card", loader);
        loader.handleResponse("day_card", new JSONArray().put(result("first")), 2);

        // the poll's reply under the code's own keys: present, a non-zero status and its results
        JSONObject reply = new JSONObject()
                .put(StringDecryptor.decryptString(new byte[]{}, 176), 1)
                .put(StringDecryptor.decryptString(new byte[]{}, 105), 1)
                .put(StringDecryptor.decryptString(new byte[]{}, 164), new JSONArray().put(result("later")));
        HttpResponse response = new HttpResponse();
        response.setCode(200);
        response.setContent(reply.toString());
        new AttributionClient().handleResponse(response, "day_card");

        assertEquals(1, loader.items.size());
        assertEquals("later", loader.items.get(0).getMessage());
    }

    private static JSONObject result(String message) throws Exception {
        return new JSONObject()
                .put(NativeDecoder.decodeString(new byte[]{}, 190), 1)
                .put(NativeDecoder.decodeString(new byte[]{}, 29), 0)
                .put(NativeDecoder.decodeString(new byte[]{}, 44), message)
                .put(StringDecryptor.decryptString(new byte[]{}, 174), new JSONArray());
    }
}
