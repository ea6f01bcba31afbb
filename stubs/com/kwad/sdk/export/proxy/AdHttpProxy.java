// Stand-in for the Kuaishou SDK's HTTP proxy interface (not in the sources): the download call HttpDownloader makes.
package com.kwad.sdk.export.proxy;

import java.io.IOException;
import java.io.OutputStream;

public interface AdHttpProxy {
    boolean downloadUrlToStream(String url, OutputStream outputStream, long maxSize, boolean resume,
            AdHttpResponseListener listener) throws IOException;
}
