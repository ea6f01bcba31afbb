package com.bytedance.sdk.openadsdk.core.bz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import java.lang.reflect.Field;

public class hpTest {
    @Test
    public void anAdWithoutAPrimaryVideoAnswersTheDefaults() throws Exception {
        yr ad = new yr();
        Field px = yr.class.getDeclaredField("px");
        px.setAccessible(true);
        px.set(ad, new hp());

        assertFalse(hp.n(ad));
        assertEquals("", hp.uv(ad));
    }
}
