// Stand-in for the ad SDK's internal n (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.net.http;

public class n {
    public Object vf(g g) { return null; }
}
