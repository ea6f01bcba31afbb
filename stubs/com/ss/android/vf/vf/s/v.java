package com.ss.android.vf.vf.s;

import java.util.Map;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public interface v {
    void vf(String method, String url, Map<String, Object> headers, bz callback);

    void vf(String url, byte[] body, String contentType, int timeout, bz callback);
}
