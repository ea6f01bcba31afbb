// Stand-in for the ad SDK's internal m (not in the sources): only the members its callers use.
package com.bykv.vk.openvk.component.video.api.m;

public class m {
    public int vf() { return 0; }
    public int[] b() { return null; }
    public String p() { return null; }
    public void cy(int i) {}
    public void qv(int i) {}
    public int s() { return 0; }
    public boolean be() { return false; }
    public int m() { return 0; }
    public String n() { return null; }
    public String fc() { return null; }
    public String d() { return null; }
    public double x() { return 0; }
    public Object u() { return null; }
    public void s(int i) {}
    public void m(int i) {}
    public void vf(String string) {}
    public void vf(long l) {}
    public void vf(double d) {}
    public void s(String string) {}
    public void m(String string) {}
    public void qv(String string) {}
    public void cy(String string) {}
    public void vf(float f) {}
    public void vf(int i) {}
    public void x(int i) {}
    public void s(double d) {}
    public Object v() { return null; }
    public Object cy() { return null; }
    public Object q() { return null; }
    public Object kk() { return null; }
    public Object xg() { return null; }
    public Object ei() { return null; }
    public Object uv() { return null; }
    public void m(Object object) {}
    public void cy(Object object) {}
    public void vf(Object object) {}
    public void s(Object object) {}
    public void qv(Object object) {}
    public void x(Object object) {}
}
