// Stand-in for the ad SDK's internal s (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.x.m.m;

import com.bytedance.sdk.component.net.http.q;

public class s {
    public static void vf(q q) {}
}
