package com.ss.android.socialbase.downloader.p;

import android.app.Activity;
import org.json.JSONObject;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class vf {
    public static Object vf(JSONObject p0) { return null; }
    public boolean vf(Activity p0, boolean p1, com.ss.android.downloadlib.addownload.vf.vf.vf_2 p2) { return false; }
}
