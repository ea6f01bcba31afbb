package com.bytedance.sdk.openadsdk.cache2;

import static org.junit.Assert.assertEquals;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.openadsdk.core.SdkContext;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;

import app.common.text.StringDecryptor;

@RunWith(RobolectricTestRunner.class)
public class FileCacheManagerTest {
    private static CacheEntry entry(String name, long lastAccess) throws Exception {
        return new CacheEntry(new JSONObject()
                .put(NativeDecoder.decodeString(new byte[]{}, 249), name)
                .put(NativeDecoder.decodeString(new byte[]{}, 232), lastAccess)
                .put(StringDecryptor.decryptString(new byte[]{}, 57), Long.MAX_VALUE));
    }

    /**
     * The stand-ins give no cache limit and no download paths (a whole sync stops at the download step),
     * so the limit is set here and the eviction step is called on its own.
     */
    @Test
    public void overTheLimitTheLeastRecentlyAccessedEntryIsEvicted() throws Exception {
        FileCacheManager manager = FileCacheManager.getInstance();
        Field limit = SdkContext.class.getDeclaredField("cacheLimit");
        Field entries = FileCacheManager.class.getDeclaredField("entries");
        Method collectEvictable = FileCacheManager.class.getDeclaredMethod("collectEvictable");
        limit.setAccessible(true);
        entries.setAccessible(true);
        collectEvictable.setAccessible(true);
        limit.setInt(SdkContext.getInstance(), 1);
        Map<String, CacheEntry> cached = (Map<String, CacheEntry>) entries.get(manager);
        cached.put("old", entry("old", 1000L));
        cached.put("recent", entry("recent", 2000L));

        Map<String, CacheEntry> evicted = (Map<String, CacheEntry>) collectEvictable.invoke(manager);
        limit.setInt(SdkContext.getInstance(), 0);
        cached.clear();

        assertEquals(Collections.singleton("old"), evicted.keySet());
    }
}
