// Stand-in for the ad SDK's internal EnterFromMerge (not in the sources): only the members its callers use.
package com.bytedance.android.metrics;

import java.util.Locale;

public enum EnterFromMerge {
    AD_UNION_DRAW, AD_UNION_EXCITATION, AD_UNION_FEED, AD_UNION_INSERT, NO_VALUE;

    public String lowerName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
