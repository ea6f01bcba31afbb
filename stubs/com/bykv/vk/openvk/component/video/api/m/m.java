// Stand-in for the ad SDK's video model m (not in the sources): each setter keeps its value for the getter that
// hp's copy (vf(yr, int)) pairs it with; no serializer (u() gives nothing).
package com.bykv.vk.openvk.component.video.api.m;

public class m {
    private int sInt;
    private int mInt;
    private String vfString;
    private long vfLong;
    private double vfDouble;
    private String sString;
    private String mString;
    private String qvString;
    private String cyString;
    private int vfInt;
    private int qvInt;
    private int cyInt;
    private int xInt;
    private float vfFloat;
    private double sDouble;

    public int[] b() { return null; }
    public boolean be() { return false; }
    public Object u() { return null; }

    public void s(int i) { sInt = i; }
    public int s() { return sInt; }
    public void m(int i) { mInt = i; }
    public int m() { return mInt; }
    public void vf(String string) { vfString = string; }
    public String v() { return vfString; }
    public void vf(long l) { vfLong = l; }
    public long cy() { return vfLong; }
    public void vf(double d) { vfDouble = d; }
    public double x() { return vfDouble; }
    public void s(String string) { sString = string; }
    public String fc() { return sString; }
    public void m(String string) { mString = string; }
    public String n() { return mString; }
    public void qv(String string) { qvString = string; }
    public String p() { return qvString; }
    public void cy(String string) { cyString = string; }
    public String d() { return cyString; }
    public void vf(int i) { vfInt = i; }
    public int vf() { return vfInt; }
    public void qv(int i) { qvInt = i; }
    public int q() { return qvInt; }
    public void cy(int i) { cyInt = i; }
    public int kk() { return cyInt; }
    public void x(int i) { xInt = i; }
    public int xg() { return xInt; }
    public void vf(float f) { vfFloat = f; }
    public float ei() { return vfFloat; }
    public void s(double d) { sDouble = d; }
    public double uv() { return sDouble; }
}
