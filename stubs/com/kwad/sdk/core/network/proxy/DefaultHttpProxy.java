// Stand-in for the Kuaishou SDK's default (OkHttp) proxy (not in the sources): downloads through HttpRequester.
package com.kwad.sdk.core.network.proxy;

import com.kwad.sdk.core.network.download.HttpRequester;
import com.kwad.sdk.export.proxy.AdHttpProxy;
import com.kwad.sdk.export.proxy.AdHttpResponseListener;

import java.io.IOException;
import java.io.OutputStream;

public class DefaultHttpProxy implements AdHttpProxy {
    @Override
    public boolean downloadUrlToStream(String url, OutputStream outputStream, long maxSize, boolean resume,
            AdHttpResponseListener listener) throws IOException {
        return HttpRequester.downloadUrlToStream(url, outputStream, maxSize, resume, listener);
    }
}
