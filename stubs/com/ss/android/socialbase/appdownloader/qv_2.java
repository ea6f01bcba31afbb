package com.ss.android.socialbase.appdownloader;

import android.content.Context;
import com.ss.android.socialbase.downloader.qv.bj;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class qv_2 {
    private static final qv_2 INSTANCE = new qv_2();

    public static qv_2 fc() { return INSTANCE; }
    public static boolean vf(Context context, int id) { return false; }
    public void vf(bj interceptor) {}
    public List<com.ss.android.socialbase.downloader.uv.m> s(Context context) { return new ArrayList<>(); }
}
