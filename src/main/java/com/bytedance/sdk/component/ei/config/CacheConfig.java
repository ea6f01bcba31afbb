/*
 * Holds a minimum and maximum integer fixed at construction. The constructor rejects a pair whose
 * maximum is below its minimum, and both factories pass the same constant third argument.
 */
package com.bytedance.sdk.component.ei.config;

import app.common.text.StringDecryptor;

public class CacheConfig {

    private int minValue;

    private int maxValue;



    public int getMaxValue() {
        return maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    public CacheConfig(int minValue, int maxValue, long duration) {
        // Equal bounds are accepted and only max below min throws, so (3, 3) passes while (5, 3)
        // fails.
        if (maxValue < minValue) {
            throw new IllegalStateException(StringDecryptor.decryptString(new byte[]{}, 142));
        }
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public static CacheConfig create(int minValue, int maxValue) {
        return new CacheConfig(minValue, maxValue, 172800000L);
    }

    public static CacheConfig getDefault() {
        return new CacheConfig(1, 100, 172800000L);
    }
}
