// Stand-in for the ad SDK's internal x (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.net.http;

public class x {
    public int vf() { return 0; }
    public String vf(int i) { return null; }
    public String s(int i) { return null; }
}
