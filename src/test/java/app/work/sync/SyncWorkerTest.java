package app.work.sync;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.concurrent.Executors;

import app.crypto.AppContextHolder;
import app.timesync.TimeSync;
import com.tencent.mmkv.MMKV;

/** The sync worker reads the server's time from a page's Date header and the clock then answers with it. */
@RunWith(RobolectricTestRunner.class)
// Without the app's start, which queues its own work on its own WorkManager; in a sandbox of its own (fresh statics).
@org.robolectric.annotation.Config(application = android.app.Application.class, instrumentedPackages = "app.work.sync")
public class SyncWorkerTest {
    /** The time pages answer here: no request leaves the machine. */
    private static final String SERVER_DATE = "Wed, 01 May 2024 08:00:00 GMT";
    private static final long SERVER_MILLIS = 1714550400000L;

    static {
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) {
                return new HttpURLConnection(url) {
                    @Override
                    public void setRequestMethod(String method) {
                        this.method = method;
                    }

                    @Override
                    public String getHeaderField(String name) {
                        return "date".equalsIgnoreCase(name) ? SERVER_DATE : null;
                    }

                    @Override
                    public void connect() {
                        connected = true;
                    }

                    @Override
                    public void disconnect() {
                    }

                    @Override
                    public boolean usingProxy() {
                        return false;
                    }
                };
            }
        });
    }

    @After
    public void tearDown() {
        WorkManagerImpl.setDelegate(null);
    }

    @Test
    public void syncedClockAnswersWithTheServerTime() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        AppContextHolder.INSTANCE.init(application);
        MMKV.initialize(application);
        ConnectivityManager connectivity = application.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        // An earlier test's app start set up WorkManager: this job runs on the one set up here.
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
        org.robolectric.util.ReflectionHelpers.setStaticField(androidx.work.impl.WorkManagerImpl.class, "sDefaultInstance", null);
        WorkManager.initialize(application, new Configuration.Builder()
                .setExecutor(Executors.newSingleThreadExecutor()).build());

        SyncWorker.Companion.enqueue(0);

        long serverTime = 0L;
        for (int i = 0; i < 200 && serverTime == 0L; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            serverTime = TimeSync.getInstance().getServerTime();
        }
        assertTrue("server time " + serverTime, Math.abs(serverTime - SERVER_MILLIS) < 60_000L);
    }
}
