package com.ss.android.socialbase.downloader.qv;

import org.json.JSONObject;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class fb {
    public JSONObject vf() { return null; }
}
