package com.ss.android.vf.vf;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class vf_2 {
    private final List<Object> parts = new ArrayList<>();

    private vf_2 keep(Object part) { parts.add(part); return this; }
    public vf_2 vf(com.ss.android.vf.vf.s.b v) { return keep(v); }
    public vf_2 vf(com.ss.android.vf.vf.s.uv v) { return keep(v); }
    public vf_2 vf(com.ss.android.vf.vf.s.g v) { return keep(v); }
    public vf_2 vf(com.ss.android.vf.vf.s.v v) { return keep(v); }
    public vf_2 vf(com.ss.android.socialbase.appdownloader.m.uv v) { return keep(v); }
    public vf_2 vf(com.ss.android.socialbase.appdownloader.m.m v) { return keep(v); }
    public vf_2 vf(com.ss.android.vf.vf.s.n v) { return keep(v); }
    public vf_2 vf(com.ss.android.vf.vf.s.fc v) { return keep(v); }
    public vf_2 vf(com.ss.android.vf.vf.s.s v) { return keep(v); }
    public vf_2 vf(com.ss.android.vf.vf.cy.vf v) { return keep(v); }
    public vf_2 vf(com.ss.android.vf.vf.s.tt v) { return keep(v); }
    public vf_2 vf(String v) { return keep(v); }
    public vf_2 vf(com.ss.android.socialbase.downloader.downloader.ei v) { return keep(v); }
    public void vf() {}
}
