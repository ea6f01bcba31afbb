package app.cache.kv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;

import org.jetbrains.annotations.NotNull;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Executors;

import app.core.di.AppDelegate;
import app.ui.base.AppContext;

/** The Room key-value store; writing a key again replaces its value and keeps its creation time. */
@RunWith(RobolectricTestRunner.class)
public class KvCacheTest {
    @Test
    public void rewrittenKeyKeepsItsCreationTime() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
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
        KvCache cache = KvCache.INSTANCE;
        Executors.newSingleThreadExecutor().submit(() -> {
            long created = cache.putString("city", "Hangzhou").getCreatedAt();
            Thread.sleep(5);
            cache.putString("city", "Suzhou");
            cache.putBoolean("night", true);

            assertEquals("Suzhou", cache.getString("city"));
            assertEquals(created, cache.getEntry("city").getCreatedAt());
            assertTrue(cache.getBoolean("night", false));
            return null;
        }).get();
    }
}
