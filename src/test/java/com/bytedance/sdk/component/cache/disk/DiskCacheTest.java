package com.bytedance.sdk.component.cache.disk;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class DiskCacheTest {

    @Test
    public void cacheThatCouldNotOpenAnswersMissingAndIgnoresResize() throws IOException {
        File notADirectory = File.createTempFile("disk", "cache");
        notADirectory.deleteOnExit();
        DiskCache cache = new DiskCache(notADirectory, 1024, null);

        assertFalse(cache.containsKey("key"));
        cache.resize(0.5);
    }
}
