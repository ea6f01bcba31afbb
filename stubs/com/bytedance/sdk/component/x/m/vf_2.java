// Stand-in for the ad SDK's internal vf_2 (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.x.m;

public class vf_2 {
    public Throwable m() { return null; }
    public Object vf() { return null; }
    public Object s() { return null; }
}
