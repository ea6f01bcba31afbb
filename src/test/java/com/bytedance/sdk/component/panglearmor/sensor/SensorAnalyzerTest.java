package com.bytedance.sdk.component.panglearmor.sensor;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SensorAnalyzerTest {
    /** A bin width that does not divide 360 leaves a last, narrower bin; an angle there is counted in it. */
    @Test
    public void angleInTheLastPartialBinIsCounted() {
        int[] hist = SensorAnalyzer.histogram(new double[]{10, 359}, 7);
        assertEquals(52, hist.length);
        assertEquals(1, hist[1]);
        assertEquals(1, hist[51]);
    }
}
