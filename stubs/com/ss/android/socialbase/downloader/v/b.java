package com.ss.android.socialbase.downloader.v;

import java.io.IOException;
import java.util.List;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public interface b {
    v vf(int id, String url, List<com.ss.android.socialbase.downloader.uv.cy> headers) throws IOException;
}
