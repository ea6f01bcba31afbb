// Stand-in for the ad SDK's internal vf (not in the sources): only the members its callers use.
package com.bykv.vk.openvk.component.video.api.m;

public class vf {
    public Object cy() { return null; }
    public Object s() { return null; }
    public Object m() { return null; }
    public String x() { return null; }
    public String uv() { return null; }
    public Object qv() { return null; }
    public Object vf() { return null; }
    public void s(String string) {}
    public void vf(int i) {}
    public void s(long l) {}
    public void vf(long l) {}
    public void vf(String string) {}
    public void s(double d) {}
    public void vf(double d) {}
    public void s(int i) {}
}
