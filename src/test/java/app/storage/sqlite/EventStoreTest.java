package app.storage.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.Oo.o.Oo.NativeDecoder;
import com.deviceinfo.DeviceInfo;
import com.tencent.mmkv.MMKV;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import app.analytics.StatReporter;
import app.config.store2.ConfigStore;
import app.crypto.AppContextHolder;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** An event reported by the app is sent, gzip-compressed, to the stats collector the setting names. */
@RunWith(RobolectricTestRunner.class)
public class EventStoreTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.INSTANCE.init(app);
        MMKV.initialize(app);
        server.start();
        DeviceInfo.putSetting(ConfigStore.KEY_STAT_URL, server.url("/stat").toString());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void reportedEventIsUploadedGzippedWithTheAppEnvelope() throws Exception {
        server.enqueue(new MockResponse().setBody("{}"));
        HashMap<String, Object> data = new HashMap<>();
        data.put("page", "calendar");

        StatReporter.getInstance().reportEvent("open_page", data);

        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(request);
        assertEquals("POST", request.getMethod());
        assertEquals("/stat", request.getPath());
        JSONObject payload = new JSONObject(gunzip(request.getBody().readByteArray()));
        assertEquals(DeviceInfo.getDeviceId(), payload.getString("device_id"));
        JSONArray events = payload.getJSONArray(NativeDecoder.decodeString(new byte[]{}, 67));
        assertEquals(1, events.length());
        assertEquals("calendar", events.getJSONObject(0).getString("page"));
    }

    private static String gunzip(byte[] bytes) throws Exception {
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(bytes))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toString("UTF-8");
        }
    }
}
