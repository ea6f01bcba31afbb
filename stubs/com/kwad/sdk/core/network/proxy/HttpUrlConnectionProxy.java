// Stand-in for the Kuaishou SDK's HttpURLConnection proxy (not in the sources): downloads through HttpClient.
package com.kwad.sdk.core.network.proxy;

import com.kwad.sdk.core.network.download.HttpClient;
import com.kwad.sdk.export.proxy.AdHttpProxy;
import com.kwad.sdk.export.proxy.AdHttpResponseListener;

import java.io.IOException;
import java.io.OutputStream;

public class HttpUrlConnectionProxy implements AdHttpProxy {
    @Override
    public boolean downloadUrlToStream(String url, OutputStream outputStream, long maxSize, boolean resume,
            AdHttpResponseListener listener) throws IOException {
        return HttpClient.downloadUrlToStream(url, outputStream, maxSize, resume, listener);
    }
}
