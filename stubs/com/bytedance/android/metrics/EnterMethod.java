// Stand-in for the ad SDK's internal EnterMethod (not in the sources): only the members its callers use.
package com.bytedance.android.metrics;

import java.util.Locale;

public enum EnterMethod {
    LIVE_CARD, LIVE_CELL, NO_VALUE;

    public String lowerName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
