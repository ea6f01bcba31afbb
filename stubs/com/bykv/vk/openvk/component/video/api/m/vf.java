// Stand-in for the ad SDK's player settings vf (not in the sources): setters keep nothing (which getter reads
// which is not known); getters give neutral values of the type their callers pass them on as.
package com.bykv.vk.openvk.component.video.api.m;

public class vf {
    public String cy() { return ""; }
    public String s() { return ""; }
    public long m() { return 0L; }
    public double x() { return 0; }
    public int uv() { return 0; }
    public int qv() { return 0; }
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
