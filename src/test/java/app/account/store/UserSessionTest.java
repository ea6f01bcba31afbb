package app.account.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.Gson;

import java.lang.reflect.Proxy;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.jetbrains.annotations.NotNull;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.attribution.ServiceHolder;
import app.binding.dependency.SdkInitializer;
import app.core.di.AppDelegate;
import app.crypto.AppContextHolder;
import app.download.holder.AppInfo;
import app.net.client.ApiClient;
import app.network.model.InfoResponse;
import app.ui.base.AppContext;
import com.deviceinfo.DeviceInfo;
import com.tencent.mmkv.MMKV;

/**
 * The start asks the attribution server, naming this device by its ids (no IMEI: the user id); a failed query is
 * not kept, the next one asks again and hands back the server's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {
    private static InfoResponse getUser() throws Exception {
        Future<InfoResponse> user = Executors.newSingleThreadExecutor().submit(() -> BuildersKt.runBlocking(
                EmptyCoroutineContext.INSTANCE, (scope, continuation) -> UserSession.INSTANCE.getUser(continuation)));
        for (int i = 0; i < 250 && !user.isDone(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return user.get(1, TimeUnit.SECONDS);
    }

    @Test
    public void attributionIsAskedByDeviceIdsUntilTheServerAnswers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.INSTANCE.init(app);
        AppContext.INSTANCE.setDelegate(new AppDelegate() {
            @NotNull
            @Override
            public Application getApplication() {
                return app;
            }

            @NotNull
            @Override
            public Gson gson() {
                return new Gson();
            }
        });
        MMKV.initialize(app);
        ApiClient.init(app);
        // The ids the start hands in with its app info.
        SdkInitializer.initialize(app, (AppInfo) Proxy.newProxyInstance(AppInfo.class.getClassLoader(),
                new Class<?>[]{AppInfo.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getOaid": return "oaid-7f";
                        case "getUserId": return "u-42";
                        default: return method.getReturnType() == String.class ? "" : null;
                    }
                }), app.getPackageName());
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setBody("{\"info\":{\"result\":\"organic\",\"channel\":\"store\",\"planid\":\"p9\"}}"));
        server.start();
        try {
            DeviceInfo.putSetting(ServiceHolder.KEY_ATTRIBUTION_URL, server.url("/").toString());

            // The start's app info (SdkInitProvider) asks for the user its readiness observer waits for, once the main thread runs.
            RecordedRequest request = null;
            for (int i = 0; i < 250 && request == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                request = server.takeRequest(20, TimeUnit.MILLISECONDS);
            }
            assertNotNull(request);
            assertEquals("OAID-7F", request.getRequestUrl().queryParameter("oaid"));
            assertEquals("U-42", request.getRequestUrl().queryParameter("imei"));
            assertEquals("OAID-7F", request.getRequestUrl().queryParameter("raw_oaid"));

            InfoResponse answer = getUser();
            assertEquals(2, server.getRequestCount());
            assertEquals("p9", answer.getInfo().getPlanId());
            assertEquals("p9", UserSession.INSTANCE.observeUser().getValue().getInfo().getPlanId());
        } finally {
            server.shutdown();
        }
    }
}
