// Stand-in for the Kuaishou SDK's download progress listener (not in the sources).
package com.kwad.sdk.export.proxy;

public interface AdHttpResponseListener {
    void onResponseStart();

    /** Returns true to stop the download. */
    boolean onResponseProgress(long downloaded, long total);

    void onResponseEnd();
}
