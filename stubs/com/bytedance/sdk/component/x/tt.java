// Stand-in for the ad SDK's internal tt (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.x;

public interface tt {
    void vf(String string, v v);
    void s(String string, v v);
}
