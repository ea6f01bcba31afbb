package com.bytedance.sdk.component.cache.provider;

import static org.junit.Assert.assertNull;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CacheProviderTest {

    @Test
    public void getTypeLooksUpItsComponentAndAnswersWithoutOneReady() {
        assertNull(new CacheProvider("cache_provider_test").getType(Uri.parse("content://host/a/b/c")));
    }
}
