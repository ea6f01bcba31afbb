package com.bytedance.adsdk.function;

import static org.junit.Assert.assertEquals;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArrayChunkFunctionTest {
    @Test(timeout = 10000)
    public void zeroChunkSizeEndsWithNoChunks() {
        Object result = new ArrayChunkFunction().evaluate(null, new Object[]{"[{},{}]", 0});
        assertEquals(0, ((JSONArray) result).length());
    }
}
