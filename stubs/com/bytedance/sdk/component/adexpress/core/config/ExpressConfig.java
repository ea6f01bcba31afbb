// Stand-in for the ad SDK's internal ExpressConfig (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.core.config;

public class ExpressConfig {
    private final int primaryLimit, secondaryLimit, width;

    public ExpressConfig(int primaryLimit, int secondaryLimit, int width) {
        this.primaryLimit = primaryLimit;
        this.secondaryLimit = secondaryLimit;
        this.width = width;
    }
    public int getPrimaryLimit() { return primaryLimit; }
    public int getSecondaryLimit() { return secondaryLimit; }
    public int getWidth() { return width; }
}
