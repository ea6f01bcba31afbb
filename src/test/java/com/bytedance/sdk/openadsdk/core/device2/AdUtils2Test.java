package com.bytedance.sdk.openadsdk.core.device2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.openadsdk.core.config.WebUrlFilter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import app.common.text.StringDecryptor;

@RunWith(RobolectricTestRunner.class)
public class AdUtils2Test {
    @After
    public void tearDown() {
        WebUrlFilter.exemptUrls.remove("example.com");
    }

    @Test
    public void onlyTheListedDomainAndItsSubdomainsAreExempt() {
        WebUrlFilter.exemptUrls.add("example.com");
        String scheme = StringDecryptor.decryptString(new byte[]{}, 232);
        AtomicInteger state = new AtomicInteger(0);

        assertTrue(AdUtils2.isBlockedUrl(scheme + "://example.com/page", state));
        assertTrue(AdUtils2.isBlockedUrl(scheme + "://www.example.com/page", state));
        assertFalse(AdUtils2.isBlockedUrl(scheme + "://myexample.com/page", state));
    }
}
