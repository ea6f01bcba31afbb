/*
 * Sends one event through EventDispatcher and waits for it to reach a listener registered with
 * TrackerManager. The MMKV store and the promo SDK are initialised first, and the dispatcher is
 * started with the promo manager's application.
 */
package analytics.sdk.core;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.analytics.facade.TrackerManager;
import app.promo.host.PromoManager;
import app.promo.sdk.host.lifecycle.AppComponent;
import com.tencent.mmkv.MMKV;

/** I2: an event sent to the dispatcher is queued, flushed by its worker and fanned out to the trackers' listeners. */
@RunWith(RobolectricTestRunner.class)
public class EventDispatcherTest {
    @Test
    public void queuedEventReachesTheRegisteredTracker() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // MMKV is initialised before the SDK, and the SDK before the dispatcher.
        MMKV.initialize(app);
        AppComponent.initSdk(app, new app.promo.host.SdkOptions.Builder().build());
        // A concurrent map, because the listener writes from the dispatcher's worker thread while
        // the test thread reads.
        Map<String, String> received = new ConcurrentHashMap<>();
        TrackerManager.obtain().registerListener("almanac_open", received::put);

        EventDispatcher dispatcher = EventDispatcher.getInstance();
        dispatcher.init(PromoManager.getInstance().getApplication());
        HashMap<String, String> data = new HashMap<>();
        data.put("day", "2024-05-01");
        dispatcher.event(app, "almanac_open", data);

        // Polls for up to 100 × 20 ms, about 2 seconds, because the flush runs asynchronously; it
        // stops early once anything arrives.
        for (int i = 0; i < 100 && received.isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertEquals("2024-05-01", received.get("day"));
    }
}
