// Stand-in for the ad SDK's internal vf (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.ei.s.s.m;

public class vf {
    public Object m;
    public Object s;
    public Object vf;
    public vf() {}
    public vf(boolean b, int i, String string, boolean b2, String string2) {}
}
