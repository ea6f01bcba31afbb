package com.bytedance.sdk.component.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FilePreferencesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aValueStaysReadableAfterItIsFlushed() throws Exception {
        CountDownLatch saved = new CountDownLatch(1);
        FileStorage storage = new FileStorage() {
            @Override
            public Map<String, Object> loadFromFile(File file) {
                return new HashMap<>();
            }

            @Override
            public void saveToFile(Map<String, Object> map, File file) {
                saved.countDown();
            }
        };
        FilePreferences prefs = new FilePreferences(new File(folder.getRoot(), "prefs"), file -> new HashMap<>(), storage, true);

        prefs.put("count", 7);
        prefs.flush();

        assertTrue(saved.await(10, TimeUnit.SECONDS));
        assertEquals(7, prefs.getInt("count", 0));
    }
}
