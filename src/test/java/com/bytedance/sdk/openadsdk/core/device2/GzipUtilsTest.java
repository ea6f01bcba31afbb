package com.bytedance.sdk.openadsdk.core.device2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class GzipUtilsTest {
    @Test
    public void gzippedTextComesBack() {
        String text = "{\"ad\":\"\u5e7f\u544a\",\"n\":" + "x".repeat(5000) + "}";
        byte[] packed = GzipUtils.gzip(text.getBytes(StandardCharsets.UTF_8));
        assertEquals(text, GzipUtils.gunzip(packed));
    }

    @Test
    public void emptyOrBrokenInputGivesNull() {
        assertNull(GzipUtils.gunzip(null));
        assertNull(GzipUtils.gunzip(new byte[0]));
        assertNull(GzipUtils.gunzip("not gzip".getBytes(StandardCharsets.UTF_8)));
    }
}
