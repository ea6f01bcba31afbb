package app.pay.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.deviceinfo.DeviceInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import app.asset.cache.SharedPrefs;
import app.crypto.AppContextHolder;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** After a payment the order is queried at the order server, again on a failed answer, and its paid status kept. */
@RunWith(RobolectricTestRunner.class)
public class PostPayQueryTaskTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void failedQueryIsRetriedAndThePaidStatusKept() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.INSTANCE.init(app);
        SharedPrefs.init(app);
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setBody("{\"paid\":true,\"status\":\"paid\"}"));
        server.start();
        DeviceInfo.putSetting(OrderManager.KEY_ORDER_URL, server.url("/order").toString());

        new PostPayQueryTask(null, "o-1").run();

        for (int request = 0; request < 2; request++) {
            assertNotNull(server.takeRequest(10, TimeUnit.SECONDS));
            long deadline = System.currentTimeMillis() + 5000;
            while (server.getRequestCount() == request + 1 && System.currentTimeMillis() < deadline
                    && SharedPrefs.getString(OrderManager.PAID_STATUS_PREFIX, "o-1", null) == null) {
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        assertEquals("paid", SharedPrefs.getString(OrderManager.PAID_STATUS_PREFIX, "o-1", null));
    }
}
