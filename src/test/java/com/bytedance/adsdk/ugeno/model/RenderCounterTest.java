package com.bytedance.adsdk.ugeno.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class RenderCounterTest {
    @Test
    public void newCounterCountsRenderCallbacks() {
        RenderCounter counter = new RenderCounter();
        counter.onRenderStart();
        counter.onNodeRendered(null, null);
        assertEquals(0, counter.computeThreshold());
        assertFalse(counter.hasPending());
    }
}
