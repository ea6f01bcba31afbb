package download.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.asset.cache.SharedPrefs;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** A queued download is fetched by WorkManager into the task's folder and handed to the task's callback; a failed fetch is reported as failed. */
@RunWith(RobolectricTestRunner.class)
// Without the app's start, which queues its own work on its own WorkManager.
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class WorkSchedulerTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        WorkManagerImpl.setDelegate(null);
    }

    private DownloadProgress download(MockResponse reply) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedPrefs.init(app);
        Executor direct = Executors.newSingleThreadExecutor();
        // An earlier test's app start set up WorkManager: this job runs on the one set up here.
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
        org.robolectric.util.ReflectionHelpers.setStaticField(androidx.work.impl.WorkManagerImpl.class, "sDefaultInstance", null);
        WorkManager.initialize(app, new Configuration.Builder().setExecutor(direct).setTaskExecutor(direct).build());
        server.enqueue(reply);
        server.start();
        File folder = new File(app.getCacheDir(), "downloads");

        WorkScheduler scheduler = WorkScheduler.getInstance(app);
        final DownloadProgress[] finished = new DownloadProgress[1];
        long taskId = scheduler.enqueue(new WorkScheduler.TaskRequest("calendar")
                .setUrl(server.url("/files/day.txt").toString()).setDirectory(folder.getPath()));
        scheduler.registerCallback(taskId, result -> finished[0] = result);
        for (int i = 0; i < 100 && finished[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(finished[0]);
        return finished[0];
    }

    @Test
    public void queuedDownloadIsSavedAndReported() throws Exception {
        DownloadProgress finished = download(new MockResponse().setBody("almanac"));

        assertTrue(finished.isSuccess());
        assertEquals("almanac", new String(Files.readAllBytes(new File(finished.getPath()).toPath()), "UTF-8"));
    }

    @Test
    public void failedFetchIsReportedAsFailure() throws Exception {
        assertFalse(download(new MockResponse().setResponseCode(500)).isSuccess());
    }
}
