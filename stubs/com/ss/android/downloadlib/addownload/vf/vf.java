package com.ss.android.downloadlib.addownload.vf;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class vf {
    public static Object vf_2;
    public static com.ss.android.socialbase.downloader.p.vf vf() { return null; }

    public static class vf_2 {
        public vf_2() {}
        public void vf() {}
    }
}
