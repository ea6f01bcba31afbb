package analytics.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.analytics.facade.AnalyticsSdkManager;
import app.analytics.facade.SdkServiceImpl;
import app.analytics.facade.TrackerManager;
import app.promo.host.PromoManager;
import app.promo.sdk.host.lifecycle.AppComponent;
import com.Oo.o.Oo.NativeDecoder;
import com.deviceinfo.DeviceInfo;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;

/** The packaged listener and platform lists are loaded through the plugin host; an event sent to the dispatcher is queued, flushed by its worker and fanned out to the trackers' listeners. */
@RunWith(RobolectricTestRunner.class)
public class EventDispatcherTest {
    @Test
    public void queuedEventReachesTheRegisteredTracker() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        AppComponent.initSdk(app, new app.promo.host.SdkOptions.Builder().build());
        Map<String, String> received = new ConcurrentHashMap<>();
        TrackerManager.obtain().registerListener("almanac_open", received::put);

        EventDispatcher dispatcher = EventDispatcher.getInstance();
        dispatcher.init(PromoManager.getInstance().getApplication());
        HashMap<String, String> data = new HashMap<>();
        data.put("day", "2024-05-01");
        dispatcher.event(app, "almanac_open", data);

        for (int i = 0; i < 100 && received.isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertEquals("2024-05-01", received.get("day"));
    }

    @Test
    public void packagedListenersAreLoadedAndHearTheDispatcher() {
        Application app = RuntimeEnvironment.getApplication();
        // the setting that names the listeners' asset folder is a hidden string: its placeholder token points it there
        DeviceInfo.putSetting(NativeDecoder.decodeString(new byte[0], 6), "event_listeners");
        new AnalyticsServiceImpl().initApplication(app, app);

        EventDispatcher.getInstance().onPageStart("almanac_page");

        assertTrue(MobclickAgent.getEvents().contains("page_start:almanac_page"));
    }

    @Test
    public void packagedPlatformSdksGetTheFacadesEvents() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        DeviceInfo.putSetting(NativeDecoder.decodeString(new byte[0], 49), "analytics_sdks");
        SdkServiceImpl stats = new SdkServiceImpl();
        stats.onCreate(app);
        stats.init(app);

        HashMap<String, String> args = new HashMap<>();
        args.put("day", "2024-05-02");
        AnalyticsSdkManager.getInstance().event("almanac_share", args);

        boolean received = false;
        for (int i = 0; i < 100 && !received; i++) {
            Thread.sleep(20);
            received = MobclickAgent.getEvents().stream().anyMatch(e -> e.startsWith("almanac_share{") && e.contains("day=2024-05-02"));
        }
        assertTrue(received);
    }
}
