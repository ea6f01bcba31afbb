package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.Oo.o.Oo.NativeDecoder;
import com.iqoy.SdkBridge;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.common.text.StringDecryptor;

/** A GET with parameters carries each parameter once, the first after the query's leading separator. */
@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void noticeReportCarriesItsParameterOnce() throws Exception {
        server.enqueue(new MockResponse());

        SdkBridge.report(server.url("/report").toString(), "day.png");

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull(request);
        // the separators are hidden strings; read as their tokens they stay in the path
        assertEquals("/report" + StringDecryptor.decryptString(new byte[]{}, 176) + "url"
                + NativeDecoder.decodeString(new byte[]{}, 84) + "day.png", request.getPath());
    }

    @Test
    public void getWithParamsCarriesItsParameterOnce() throws Exception {
        server.enqueue(new MockResponse());

        new HttpClient().getWithParams(server.url("/day").toString(), Collections.singletonMap("date", "0101"));

        assertEquals("/day" + NativeDecoder.decodeString(new byte[]{}, 140) + "date"
                + NativeDecoder.decodeString(new byte[]{}, 71) + "0101", server.takeRequest().getPath());
    }
}
