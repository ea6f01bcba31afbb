package app.report.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.google.gson.Gson;

import org.jetbrains.annotations.NotNull;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import app.download.holder.AppInfo;
import java.lang.reflect.Proxy;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.concurrent.Executors;

import app.binding.dependency.SdkInitializer;
import app.cache.kv.KvCache;
import app.cache.kv.KvEntity;
import app.core.di.AppDelegate;
import app.ui.base.AppContext;

/** The jobs that the start launches run the daily worker, which counts its first day in the KV store. */
@RunWith(RobolectricTestRunner.class)
// Without the app's start, which queues its own work on its own WorkManager; in a sandbox of its own (fresh statics).
@org.robolectric.annotation.Config(application = android.app.Application.class, instrumentedPackages = "app.report.worker")
public class DailyWorkerTest {
    @After
    public void tearDown() {
        WorkManagerImpl.setDelegate(null);
    }

    @Test
    public void launchedDailyWorkerCountsTheFirstDay() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        AppContext.INSTANCE.setDelegate(new AppDelegate() {
            @NotNull
            @Override
            public Application getApplication() {
                return application;
            }

            @NotNull
            @Override
            public Gson gson() {
                return new Gson();
            }
        });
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

        // The start hands in the app info before its jobs (the session config load reads it).
        SdkInitializer.initialize(application, (AppInfo) Proxy.newProxyInstance(AppInfo.class.getClassLoader(),
                new Class<?>[]{AppInfo.class}, (proxy, method, args) ->
                        method.getReturnType() == String.class ? "" : method.getReturnType() == int.class ? 0 : null),
                application.getPackageName());
        SdkInitializer.INSTANCE.launchJobs();

        KvEntity counted = null;
        for (int i = 0; i < 200 && counted == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            counted = Executors.newSingleThreadExecutor()
                    .submit(() -> KvCache.INSTANCE.getEntry(DailyWorker.Companion.getWorkName())).get();
        }
        assertNotNull(counted);
        assertEquals(1, counted.getInt1());
    }
}
