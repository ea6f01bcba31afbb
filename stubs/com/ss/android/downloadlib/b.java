package com.ss.android.downloadlib;

import android.content.Context;
import android.net.Uri;
import com.ss.android.vf.vf.s.kk;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class b {
    private static final b INSTANCE = new b();
    private final com.ss.android.vf.vf.vf_2 config = new com.ss.android.vf.vf.vf_2();
    private final Q settings = new Q();
    private final C market = new C();

    public static b vf(Context context) { return INSTANCE; }
    public com.ss.android.vf.vf.vf_2 vf(String name) { return config; }
    public com.ss.android.vf.vf.vf_2 vf() { return config; }
    public Q qv() { return settings; }
    public void vf(com.ss.android.vf.vf.m.vf.vf listener) {}
    public void uv() {}
    public C cy() { return market; }
    public Object x() { return null; }
    public void vf(String url, int id) {}
    public void vf(Context context, int id, com.ss.android.vf.vf.m.qv listener, com.ss.android.vf.vf.m.m model) {}
    public void vf(String url, boolean flag) {}
    public void vf(String url, long id, int type, com.ss.android.vf.vf.m.s info, com.ss.android.vf.vf.m.vf_2 config) {}
    public void vf(String url, long id, int type, com.ss.android.vf.vf.m.s info, com.ss.android.vf.vf.m.vf_2 config, com.ss.android.vf.vf.s.yq controller, kk interceptor) {}

    public static class Q {
        public void vf(int mode) {}
    }

    public static class C {
        public boolean vf(Context context, Uri uri, com.ss.android.vf.vf.m.m model, com.ss.android.vf.vf.m.s info, com.ss.android.vf.vf.m.vf_2 config, kk interceptor) { return false; }
        public boolean vf(Context context, Uri uri, com.ss.android.vf.vf.m.m model, com.ss.android.vf.vf.m.s info, com.ss.android.vf.vf.m.vf_2 config) { return false; }
        public void vf(Context context, String tag, boolean flag, com.ss.android.vf.vf.m.m model, com.ss.android.vf.vf.m.s info, com.ss.android.vf.vf.m.vf_2 config, com.ss.android.vf.vf.m.qv listener, int id, kk interceptor) {}
        public void vf(Context context, String tag, boolean flag, com.ss.android.vf.vf.m.m model, com.ss.android.vf.vf.m.s info, com.ss.android.vf.vf.m.vf_2 config, com.ss.android.vf.vf.m.qv listener, int id) {}
        public Object vf(Context context, long id, String version, Object listener, int key) { return null; }
        public Object vf(long id, int key) { return null; }
        public Object vf(long id) { return null; }
    }
}
