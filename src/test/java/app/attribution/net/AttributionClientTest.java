package app.attribution.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.text.StringDecryptor;
import app.crypto.AppContextHolder;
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
}
